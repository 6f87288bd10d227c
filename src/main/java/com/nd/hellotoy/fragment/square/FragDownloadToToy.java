/*
 * Shows the current toy's downloads as three rows, each filled by its own request with arguments 1
 * and 3: albums, tracks and items still downloading. A toy id of 0 means no toy, and then no
 * requests are sent. Data is reloaded on pull-to-refresh, when the page becomes visible (at most
 * once per second), on resume after being stopped while visible, and through two bus listeners
 * registered in initData and unregistered in onDestroy. The listeners read albumList,
 * downloadedTracks and downloadingTracks to decide what to update.
 */
package com.nd.hellotoy.fragment.square;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nd.entity.MediaItem;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.fragment.FragMusicSquare;
import com.nd.hellotoy.fragment.base.FragMediaListPage;
import com.nd.hellotoy.fragment.local.MediaItemActionHandler;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.square.LocalAlbumCommon3Item;
import com.nd.hellotoy.view.square.SquareCommon3Item;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class FragDownloadToToy extends FragMediaListPage implements FragMusicSquare.SquareStateListener {
    private ViewGroup itemsRoot;
    PullToRefreshScrollView refreshScrollView;

    /**
     * One handler shared by the track row and the downloading row. It must exist before
     * bindItemListeners runs.
     */
    private MediaItemActionHandler menuListener;

    LocalAlbumCommon3Item albumItem;
    SquareCommon3Item trackItem;
    SquareCommon3Item downloadingItem;

    RelativeLayout emptyView;
    private TextView emptyText;

    /**
     * These lists are read by the bus listeners to find entries matching an event id.
     */
    ArrayList<MediaItem> downloadedTracks = new ArrayList<MediaItem>();
    ArrayList<MsgEntity.AlbumCount> albumList = new ArrayList<MsgEntity.AlbumCount>();
    ArrayList<MediaItem> downloadingTracks = new ArrayList<MediaItem>();

    /**
     * Set in onStop only while the page is visible, and consumed once in onResume.
     */
    private boolean pendingRefresh = false;
    private boolean ready = false;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_download_to_toy;
    }

    @Override
    protected void initView(View root, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        menuListener = new MediaItemActionHandler(activity, this);

        emptyView = (RelativeLayout) findView(R.id.view_empty);
        emptyText = (TextView) findView(R.id.view_empty_txt);
        refreshScrollView = (PullToRefreshScrollView) findView(R.id.ptrScrollView);
        // Pull-to-refresh works from the top only.
        refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        itemsRoot = (ViewGroup) findView(R.id.itemsRoot);

        albumItem = new LocalAlbumCommon3Item(activity);
        albumItem.setLeftText(getString2(R.string.search_album));
        trackItem = new SquareCommon3Item(activity);
        trackItem.setType(1);
        trackItem.setLeftText(getString2(R.string.track));

        downloadingItem = new SquareCommon3Item(activity);
        downloadingItem.setType(1);
        downloadingItem.setLeftText(getString2(R.string.downloading));
        // All three rows start hidden behind the empty view. reloadAll treats all three being GONE
        // as a first load.
        albumItem.setVisibility(View.GONE);
        trackItem.setVisibility(View.GONE);
        downloadingItem.setVisibility(View.GONE);

        itemsRoot.addView(albumItem);
        itemsRoot.addView(trackItem);
        itemsRoot.addView(downloadingItem);

        emptyView.setVisibility(View.VISIBLE);
        // Makes the scroll content fill the viewport so the empty view can use the full height.
        refreshScrollView.getRefreshableView().setFillViewport(true);
        // ready gates the refreshes triggered by visibility. It is cleared again in onDestroyView().
        ready = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ready = false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        bindItemListeners();
        loadAll();

        // The initial load is sent before the listeners are registered. Both registrations pair
        // with the unregister calls in onDestroy.
        EventBus.getDefault().register(progressListener);
        EventBus.getDefault().register(mediaChangedListener);
    }

    private void bindItemListeners() {
        refreshScrollView.setOnRefreshListener(new ScrollRefreshListener(this));

        albumItem.setRightMoreClickListener(new OpenDownloadedListener(this));
        albumItem.setMenuListener(new OpenLocalAlbumListener(this));

        trackItem.setRightMoreClickListener(new OpenDownloadedFirstTabListener(this));
        trackItem.setMenuListener(menuListener);

        downloadingItem.setRightMoreClickListener(new OpenDownloadedSecondTabListener(this));
        downloadingItem.setMenuListener(menuListener);
    }

    final void reloadAll() {
        // The full loading state appears only with a chosen toy whose three sections are all
        // still hidden. Later reloads refresh quietly.
        if (UserSession.getCurrentToyId() != 0 &&
                albumItem.getVisibility() == View.GONE &&
                trackItem.getVisibility() == View.GONE &&
                downloadingItem.getVisibility() == View.GONE) {

            showLoading("正在加载..");
        }

        loadAll();
    }

    /**
     * Sends three independent requests. Each row is filled by its own callback in whatever order
     * the replies arrive.
     */
    private void loadAll() {
        loadDownloadedAlbums();
        loadDownloadedTracks();
        loadDownloadingTracks();
    }

    /**
     * These field initializers run at construction, so both listeners exist before initData
     * registers them.
     */
    BusEventListener.MainThreadListener progressListener = new AlbumCountUpdateListener(this);
    BusEventListener.MainThreadListener mediaChangedListener =

            new MediaRangeChangedListener(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(progressListener);
        EventBus.getDefault().unregister(mediaChangedListener);
        // Stops any playback started from this page's rows.
        VoicePlayer.stop();
    }

    final void loadDownloadedAlbums() {
        // Without a toy, no request is sent and the album row keeps its current state.
        if (UserSession.getCurrentToyId() != 0) {
            ToyApi.ItemApi.listToyFeed(UserSession.getCurrentToyId(), 1, 3,
                    new TopThreeMediaCallback(this));
        }
    }

    final void loadDownloadedTracks() {

        // A toy id of 0 means no toy is bound. The empty text changes and no request is sent.
        if (UserSession.getCurrentToyId() == 0) {

            if (emptyText != null) {
                emptyText.setText("您还没有玩具哦~");
            }
            return;
        }

        if (emptyText != null) {
            emptyText.setText("您还没有下载记录哦~");
        }

        bindLoadingText(emptyText);

        // Only the track request shows the loading indicator. The album and downloading requests
        // load silently.
        showLoading();
        ToyApi.ItemApi.getToyRanking(UserSession.getCurrentToyId(), 1, 3,
                new MediaListCallback(this));
    }

    final void loadDownloadingTracks() {
        if (UserSession.getCurrentToyId() != 0) {
            ToyApi.ItemApi.getToyRankingByDay(
                    UserSession.getCurrentToyId(),
                    1,
                    3,
                    new DownloadListCallback(this));
        }
    }


    /**
     * Records the visibility from the latest onPageSelected call. onStop reads it to decide
     * whether to defer a reload.
     */
    private boolean visible = false;
    private long lastRefreshTime = 0L;

    @Override
    public void onPageSelected(boolean isVisible) {
        if (!isVisible) {
            // Hiding the page stops playback.
            VoicePlayer.stop();
        }

        if (isVisible && ready) {
            long now = System.currentTimeMillis();
            // Reloads are throttled to one per 1000 ms. After a reload at 4500, a selection at
            // 5000 is skipped and lastRefreshTime stays 4500, so one at 5600 reloads (1100 >
            // 1000).
            if (now - lastRefreshTime > 1000) {
                lastRefreshTime = now;
                reloadAll();
            }
        }

        visible = isVisible;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pausing while visible defers a reload until onResume() runs again, so data changed elsewhere is
        // picked up on return.
        if (visible) {
            pendingRefresh = true;
        }
    }

    @Override
    public void onResume() {
        // The flag is cleared before reloading so that a single stop causes only one deferred
        // reload.
        if (pendingRefresh) {
            pendingRefresh = false;
            reloadAll();
        }

        super.onResume();
    }
}
