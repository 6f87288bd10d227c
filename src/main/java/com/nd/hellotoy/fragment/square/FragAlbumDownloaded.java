/*
 * Shows the current toy's downloaded albums in a pull-to-refresh list and keeps each album's
 * download count current from event bus events. loadAlbums asks the server for the page held in
 * page, and DownloadedListCallback receives the result. DownloadedRefreshListener and
 * DownloadedItemClickListener also receive this fragment. initData starts the first load and
 * registers two bus listeners, and onDestroy unregisters them. Both listeners and the list adapter
 * work on the same albums list, so every change to it is followed by notifyDataSetChanged.
 */
package com.nd.hellotoy.fragment.square;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.hellotoy.adapter.AlbumMoreAdapter;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.event.Events;
import com.nd.hellotoy.fragment.FragMusicSquare;
import com.nd.hellotoy.fragment.base.FragMediaListPage;
import com.nd.hellotoy.fragment.common.FragTitleListDefaultEmpty;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class FragAlbumDownloaded extends FragTitleListDefaultEmpty implements View.OnClickListener,
        FragMusicSquare.SquareStateListener {

   /**
    * Bundle key written by createArgs and read back in initView.
    */
   private static final String standaloneKey = "standalone";
    /**
     * Stays false when the fragment has no arguments, and false hides the title view.
     */
    private boolean standalone;

    /**
     * The returned bundle must be set as the fragment's arguments before initView runs, or
     * standalone keeps its default.
     */
    public static Bundle createArgs(boolean stand) {
        Bundle args = new Bundle();
        args.putBoolean(standaloneKey, stand);
        return args;
    }

    AlbumMoreAdapter adapter = null;
    /**
     * The adapter is built on this same list object, so callbacks fill or clear this list rather
     * than replacing it.
     */
    ArrayList<MsgEntity.AlbumCount> albums = new ArrayList<MsgEntity.AlbumCount>();
    private static final int PAGE_SIZE = 20;
    /**
     * One-based page number; every full reload in this class sets it back to 1 before calling
     * loadAlbums.
     */
    int page = 1;
    boolean hasMore = true;
    private boolean isLoading = false;

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        super.initView(rootView, inflater, container, savedInstanceState);
        titleView.setTitle(R.string.album_downloaded);

        if (getArguments() != null) {
            standalone = getArguments().getBoolean(standaloneKey);
        }
        if (!standalone)
            titleView.setVisibility(View.GONE);

        adapter = new AlbumMoreAdapter(activity, albums);

        refreshListView.setAdapter(adapter);

        // BOTH lets the user pull from the top and from the bottom, and both gestures go to
        // DownloadedRefreshListener.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnItemClickListener(new DownloadedItemClickListener(this));
        refreshListView.setOnRefreshListener(new DownloadedRefreshListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A toy id of 0 means no chosen toy; the loading hint is skipped because loadAlbums then
        // makes no request.
        if (UserSession.getCurrentToyId() != 0)
            showLoading("正在加载..");
        loadAlbums();
        // Registration pairs with the unregister in onDestroy(); both listeners must be removed there or
        // the bus keeps this fragment alive.
        EventBus.getDefault().register(downloadProgressListener);
        EventBus.getDefault().register(mediaChangeListener);
    }

    final void loadAlbums() {
        long uid = UserSession.getCurrentToyId();

        // With no toy there is nothing to fetch, so the list is told to end its refresh state
        // right away.
        if (uid == 0) {
            refreshListView.onRefreshComplete();
        } else {
            // emptyText may be null here, so the hint is set only when it exists.
            if (emptyText != null)
                emptyText.setText("正在加载..");
            ToyApi.ItemApi.listToyFeed(uid, page, PAGE_SIZE,
                    new DownloadedListCallback(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(downloadProgressListener);
        EventBus.getDefault().unregister(mediaChangeListener);
    }

    // 监听器
    BusEventListener.MainThreadListener<FragMediaListPage.LongRange> mediaChangeListener = new BusEventListener.MainThreadListener<FragMediaListPage.LongRange>() {
        @Override
        public void onEventMainThread(FragMediaListPage.LongRange l) {
            // Only the first album whose id equals the event's high value is handled. If that
            // entry is an AlbumDownload, its count drops by one and never goes below zero. For
            // example, a count of 1 becomes 0, which reloads the list from page 1.
            for (int i = 0; i < albums.size(); ++i) {
                if (albums.get(i).albumId != l.high)
                    continue;
                if (albums.get(i) instanceof MsgEntity.AlbumDownload) {
                    MsgEntity.AlbumDownload dl = (MsgEntity.AlbumDownload) albums
                            .get(i);
                    if (dl.downloadCount > 0) {
                        --dl.downloadCount;
                    }
                    if (dl.downloadCount == 0) {
                        page = 1;

                        loadAlbums();
                    }
                    adapter.notifyDataSetChanged();
                }
                // The loop stops at the first id match even when that entry is not an
                // AlbumDownload, so later entries with the same id are never touched.
                break;
            }
        }
    };

    BusEventListener.MainThreadListener<Events.CountEvent> downloadProgressListener = new BusEventListener.MainThreadListener<Events.CountEvent>() {
        @Override
        public void onEventMainThread(Events.CountEvent event) {
            // Unlike the media-change listener, this one overwrites the count with the event's
            // value instead of adjusting it, and it never triggers a reload.
            for (int i = 0; i < albums.size(); ++i) {
                if (albums.get(i).albumId != event.id)
                    continue;
                if (albums.get(i) instanceof MsgEntity.AlbumDownload) {
                    ((MsgEntity.AlbumDownload) albums.get(i)).downloadCount = event.count;
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    };

    /**
     * Time of the last accepted page-selected reload; starting at 0 lets the first refresh
     * through.
     */
    private long lastRefreshTime = 0;

    /**
     * 页面被选中
     */
    @Override
    public void onPageSelected(boolean refresh) {
        if (refresh) {
            long cur = System.currentTimeMillis();
            // Refresh requests less than a second apart are dropped. For example, an accepted
            // refresh at 5000 ms makes a request at 5800 ms do nothing, while one at 6100 ms
            // reloads from page 1.
            if (cur - lastRefreshTime > 1000) {
                lastRefreshTime = cur;
                page = 1;
                loadAlbums();
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
