/*
 * Shows a list of locally cached media for one of two media types (0 or 1). Ids and entries are
 * copied from MessageCache into lists that are shared with a MsgMediaAdapter, and the code toggles
 * between the list and an empty view. initView must run before initData, which reads the
 * arguments, builds the adapter once, fills the lists and hands ViewModeListener objects to
 * MessageCache. IdPair events from the EventBus and the refresh methods both go through
 * selectMedia to highlight the row whose mediaId matches. The bottom bar asks the toy to play the
 * whole list, and the package-private playMedia and removeMedia send ToyApi requests whose
 * callbacks receive this fragment.
 */
package com.nd.hellotoy.fragment.album;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.widgetlibrary.base.fragment.FragNoTitleListBase;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.cy.widgetlibrary.view.content.LoadingDialog;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.EventTracker;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.event.Events;
import com.nd.hellotoy.media.adapter.MsgMediaAdapter;
import com.nd.hellotoy.group.join.StatusCache;
import com.nd.hellotoy.utils.binding.ClickThrottle;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.BackgroundDrawables;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * 收藏列表Fragment
 */
public class FragLocalMediaCollectList extends FragNoTitleListBase implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String STAND_ALONE_KEY = "stand_alone";
    private static final String MEDIA_TYPE_KEY = "media_type";
    /**
     * Read once when the fragment is constructed, so a later change of the current toy is not seen
     * here. A value of 0 makes playMedia and playLoop show the no-toy toast instead.
     */
    private final long toyId = UserSession.getCurrentToyId();
    RelativeLayout emptyView;
    MsgMediaAdapter adapter;
    /**
     * mediaList and mediaIds are the same instances handed to the adapter, so refreshes clear and
     * refill them in place and then notify it, rather than replacing the references.
     */
    ArrayList<MsgEntity.DownloadMedia> mediaList = new ArrayList<MsgEntity.DownloadMedia>();
    ArrayList<String> mediaIds = new ArrayList<String>();
    /**
     * -1 means no type was read, and initData then stops before building the adapter. Only 0 and 1
     * load anything in loadMedia.
     */
    int mediaType = -1;
    LoadingDialog progressDialog;
    private LinearLayout bottomBar;
    private TextView emptyText;
    private ImageView emptyImage;
    private boolean standAlone = false;//是否独立显示
    private CustomTitleView titleView;
    BusEventListener.MainThreadListener<Events.EventPoster.IdPair> eventListener = new BusEventListener.MainThreadListener<Events.EventPoster.IdPair>() {
        @Override
        public void onEventMainThread(Events.EventPoster.IdPair event) {
            selectMedia(event.first, event.second);
        }
    };

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_local_media_collect_list;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.initView(view, inflater, container, savedInstanceState);
        bottomBar = (LinearLayout) findView(R.id.llBottom);
        emptyView = (RelativeLayout) findView(R.id.view_empty);
        emptyImage = (ImageView) findView(R.id.view_empty_img);
        emptyText = (TextView) findView(R.id.view_empty_txt);
        emptyView.setOnClickListener(this);
        bottomBar.setBackgroundDrawable(BackgroundDrawables.bottomBarBackground());
        bottomBar.setOnClickListener(this);
        refreshListView.setOnItemClickListener(this);
        titleView = (CustomTitleView) findView(R.id.vTitle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Registers the listener before any argument check, so it stays registered even on the
        // early returns. onDestroy() undoes this.
        if (!EventBus.getDefault().isRegistered(eventListener)) {
            EventBus.getDefault().register(eventListener);
        }
        if (getArguments() != null) {
            try {
                // Bundle.getInt returns 0 for a missing key, so arguments without media_type give
                // type 0. A Bundle from withMediaType has no stand_alone key, which gives
                // standAlone false.
                mediaType = getArguments().getInt(MEDIA_TYPE_KEY);
                standAlone = getArguments().getBoolean(STAND_ALONE_KEY);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (mediaType == -1) {
                return;
            }
            // On a recreated view the existing adapter and its lists are reattached without
            // reloading. The dialog, listeners and empty-view content are set up only on the first
            // pass.
            if (adapter != null) {
                refreshListView.setAdapter(adapter);
            } else {
                // playMedia and removeMedia call progressDialog, so they rely on this branch
                // having run.
                progressDialog = new LoadingDialog(activity);

                adapter = new MsgMediaAdapter(activity, mediaList, mediaIds);
                refreshListView.setAdapter(adapter);
                setLikeListener();
                setItemClickListener();
                loadMedia();
                if (standAlone) {
                    titleView.setTitle(ResourceUtils.getString(R.string.MyCollection));
                    titleView.setVisibility(View.VISIBLE);
                }
                emptyImage.setImageResource(R.drawable.no_collect_data);
                emptyText.setText(ResourceUtils.getString(R.string.NoCollection));

            }
        }
    }

    /**
     * Fills the lists once straight away, then hands a ViewModeListener holding this fragment to
     * MessageCache: type 0 goes through setUiListener and type 1 through setListener. Any other
     * type loads nothing.
     */
    private void loadMedia() {
        ViewModeListener uplistener = new ViewModeListener(this);
        if (mediaType == 0) {
            refreshFavoritesZero();
            MessageCache.getInstance().setUiListener(uplistener);
        } else if (mediaType == 1) {
            refreshFavoritesOne();
            MessageCache.getInstance().setListener(uplistener);
        }
    }


    /**
     * Refills both lists from MessageCache's type-1 accessors and shows exactly one of the list or
     * the empty view. It then highlights the row matching StatusCache's per-user count and time
     * values.
     */
    final void refreshFavoritesOne() {
        mediaIds.clear();
        mediaIds.addAll(MessageCache.getInstance().getIdList());
        mediaList.clear();
        mediaList.addAll(MessageCache.getInstance().getPageList());
        adapter.notifyDataSetChanged();
        if (mediaList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            refreshListView.setVisibility(View.GONE);
        } else {
            refreshListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        selectMedia(StatusCache.getInstance().getCountByUser(), StatusCache.getInstance().getTimeByUser());
    }


    /**
     * Does the same refill as refreshFavoritesOne, but with the type-0 accessors. The highlight is
     * applied only when StatusCache's count equals MessageCache.getLatestId(0); otherwise the
     * previous selection stays.
     */
    final void refreshFavoritesZero() {
        mediaIds.clear();
        mediaIds.addAll(MessageCache.getInstance().getIds());
        mediaList.clear();
        mediaList.addAll(MessageCache.getInstance().getPages());
        adapter.notifyDataSetChanged();
        if (mediaList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            refreshListView.setVisibility(View.GONE);

        } else {
            refreshListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        long latestId = MessageCache.getInstance().getLatestId(0);
        if (StatusCache.getInstance().getCountByUser() == latestId) {
            selectMedia(StatusCache.getInstance().getCountByUser(), StatusCache.getInstance().getTimeByUser());
        }
    }

    /**
     * The entry is validated and its AlbumInfo looked up before any request is sent. A null entry,
     * a mediaId of 0 or no cached entry shows remove_fail. The request uses the latest id for the
     * entry's albumType and passes this fragment and the entry to RemoveCollectMediaCallback.
     */
    void removeMedia(final MsgEntity.DownloadMedia entity) {
        if (entity == null || entity.mediaId == 0) {
            DimenUtils.showToast(R.string.remove_fail);
            return;
        }
        MsgEntity.AlbumInfo detail = MessageCache.getInstance().getEntry(entity.mediaId);
        if (detail == null) {
            DimenUtils.showToast(R.string.remove_fail);
            return;
        }
        progressDialog.setMessage(ResourceUtils.getString(R.string.wait_hint));
        ToyApi.ActivityApi.joinActivity(MessageCache.getInstance().getLatestId(detail.albumType), entity.mediaId, new RemoveCollectMediaCallback(this, entity));
    }

    /**
     * Clicks on the ivLike child of each row go to a CollectMediaItemListener that holds this
     * fragment.
     */
    private void setLikeListener() {
        adapter.setOnItemChildClickListener(R.id.ivLike,
                new CollectMediaItemListener(this));
    }

    private void setItemClickListener() {
        // This listener takes the place of the one set to this fragment in initView.
        refreshListView.setOnItemClickListener(new CollectMediaItemClickListener(this));
    }

    /**
     * 指定播放
     */
    void playMedia(MsgEntity.DownloadMedia entity, int position) {
        // The guards run in order: null entry, rapid repeat click, then no toy. Only after all
        // three pass is the wait message set, the event tracked and getToyRecords called, with the
        // position and entry held by CollectOnDemandCallback.
        if (entity == null) {
            return;
        }

        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (toyId == 0) {
            DimenUtils.showToast(R.string.no_toy);
            return;
        }
        progressDialog.setMessage(ResourceUtils.getString(R.string.wait_hint));
        EventTracker.trackEvent(activity, "playAudio_id");
        ToyApi.ItemApi.getToyRecords(toyId, entity.mediaId, entity.mediaType, new CollectOnDemandCallback(this, position, entity));
    }

    /**
     * 播放收藏列表
     */
    private void playCollectList() {
        // The first id is MessageCache's latest id for the current media type. Either 0 or an
        // empty list returns silently, and this path skips the throttle and toy checks that
        // playLoop makes.
        long firstId = MessageCache.getInstance().getLatestId(mediaType);
        if (firstId == 0 || mediaList.isEmpty()) {
            return;
        }
        ToyApi.ItemApi.getToyCount(toyId, firstId, mediaType, new CollectPlayCallback(this));
    }

    /**
     * 循环播放
     */
    private void playLoop() {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (toyId == 0) {
            DimenUtils.showToast(R.string.no_toy);
            return;
        }
        // The parse runs before the size check. With an empty mediaIds, get(0) throws and the
        // catch leaves -1; a non-numeric id also leaves -1. Either way the method returns on the
        // next check.
        Long ids = -1L;
        try {
            ids = Long.parseLong(mediaIds.get(0));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (mediaIds.size() == 0 || ids == -1) {
            return;
        }
        // The first id is looked up as an AlbumInfo. Its albumId and albumType, not this
        // fragment's mediaType, decide what getToyCount is asked for.
        MsgEntity.AlbumInfo entityFirst = MessageCache.getInstance()
                .getEntry(ids);
        if (entityFirst == null) {
            DimenUtils.showToast(R.string.OnDemandFail);
            return;
        }
        progressDialog.setMessage(ResourceUtils.getString(R.string.wait_hint));
        EventTracker.trackEvent(activity, "play_loop");
        ToyApi.ItemApi.getToyCount(toyId, entityFirst.albumId, entityFirst.albumType, new CollectPlayRetryCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBottom:
                playCollectList();
                break;

            default:
                break;
        }

    }

    /**
     * Sets only the media type, so standAlone reads as false and no title is shown.
     * createArguments sets both values.
     */
    public Fragment withMediaType(int type) {
        Bundle arguments = new Bundle();
        arguments.putInt(MEDIA_TYPE_KEY, type);
        this.withArguments(arguments);
        return this;
    }

    public static Bundle createArguments(int type, boolean standAlone) {
        Bundle arguments = new Bundle();
        arguments.putInt(MEDIA_TYPE_KEY, type);
        arguments.putBoolean(STAND_ALONE_KEY, standAlone);
        return arguments;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        if (adapter instanceof MsgMediaAdapter) {

            // The click position is one ahead of the adapter row, so a tap at position 3 selects
            // row 2.
            adapter.setSelectedPosition(position - 1);
        }
    }

    /**
     * An oId of 0 skips the list check and matches only entryId. A non-zero oId that differs from
     * the latest id for this media type clears the selection. Otherwise the first row whose
     * mediaId equals entryId is chosen: with ids 5, 8, 9 and entryId 8, row 1 is selected, and no
     * match gives -1, which also clears the selection.
     */
    private void selectMedia(long oId, long entryId) {
        int position = -1;
        if (oId != 0 && oId != MessageCache.getInstance().getLatestId(mediaType)) {
            adapter.setSelectedPosition(-1);
            return;
        }
        int count = mediaList.size();
        int i;
        for (i = 0; i < count; i++) {
            MsgEntity.DownloadMedia item = mediaList.get(i);
            if (item.mediaId == entryId) {
                position = i;
                break;
            }
        }
        adapter.setSelectedPosition(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData.
        EventBus.getDefault().unregister(eventListener);
    }
}
