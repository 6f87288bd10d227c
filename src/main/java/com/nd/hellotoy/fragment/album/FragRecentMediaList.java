/*
 * Shows the recent media of the current toy for one media type. A tap plays an item on the toy,
 * and the heart icon collects or uncollects it. initData reads the type, binds RecentMediaAdapter
 * over mediaList, loads the collected ids from MessageCache, fetches the list through
 * RecentMediaCallback and registers for play events; onDestroy unregisters. Row clicks, pulls and
 * heart taps go to listener classes in this package, and server answers come back to the callback
 * classes. mediaList and collectedIds are the state the adapter draws from, and selectMedia marks
 * the playing row when a play event arrives.
 */
package com.nd.hellotoy.fragment.album;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.base.fragment.FragNoTitleListBase;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.base.ResourceUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.EventTracker;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.event.Events;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.hellotoy.utils.binding.ClickThrottle;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.content.ItemLocalMedia;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 最近播放列表Fragment: the media the current toy played lately, for one media type (1 music,
 * 0 story). A tap plays the item on the toy; the heart collects or uncollects it.
 */
public class FragRecentMediaList extends FragNoTitleListBase {
    private static final String MEDIA_TYPE_KEY = "media_type";
    /**
     * Read once, when the fragment object is created; a toy id of 0 means there is no toy, which
     * blocks playing on the toy.
     */
    private final long toyId = UserSession.getCurrentToyId();
    View emptyView;
    PullToRefreshListView listView;
    RecentMediaAdapter adapter;
    ArrayList<MsgEntity.MediaInfo> mediaList = new ArrayList<MsgEntity.MediaInfo>();
    /** Collected media ids as decimal strings, the form MessageCache keeps them in. */
    ArrayList<String> collectedIds = new ArrayList<String>();
    LoadingDialog loadingDialog;
    /** The media type of this list; collect and uncollect are filed under it in MessageCache. */
    int categoryId = -1;
    boolean hasMore = true;
    /** Loads answered so far; the first one ends no pull, so it does not complete the refresh. */
    int loadCount = 0;
    /**
     * One instance serves the hearts of all rows.
     */
    private final ItemListAdapter.OnItemChildClickListener likeListener = new MediaItemActionListener(this);
    /**
     * Each play event carries an album id and a media id, and both are handed to selectMedia on
     * the main thread.
     */
    BusEventListener.MainThreadListener<Events.EventPoster.IdPair> eventListener = new BusEventListener.MainThreadListener<Events.EventPoster.IdPair>() {
        @Override
        public void onEventMainThread(Events.EventPoster.IdPair event) {
            selectMedia(event.first, event.second);
        }
    };

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_recent_media_list;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(view, inflater, container, savedInstanceState);
        listView = refreshListView;
        emptyView = findView(R.id.view_empty);
        loadingDialog = new LoadingDialog(activity);
        // Only a pull from the list's end starts a refresh, which RecentMediaRefreshListener
        // handles.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new RecentMediaRefreshListener(this));
        listView.setOnItemClickListener(new AlbumItemClickListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getInt(MEDIA_TYPE_KEY, -1);
        }
        adapter = new RecentMediaAdapter(activity, mediaList);
        listView.setAdapter(adapter);
        // The collected ids are loaded before the list is requested, so the hearts are already
        // known when rows are drawn.
        refreshCollected();
        loadMore();
        // Registered here and unregistered in onDestroy, so play events reach the fragment for its
        // whole life.
        EventBus.getDefault().register(eventListener);
    }

    /**
     * Returns this fragment for chaining; the type must be set before initData runs, because it is
     * read only there.
     */
    public Fragment withMediaType(int type) {
        Bundle arguments = new Bundle();
        arguments.putInt(MEDIA_TYPE_KEY, type);
        this.withArguments(arguments);
        return this;
    }

    /**
     * The toy's recent list comes back whole, not by page, so loading more fetches it again in
     * place of the rows shown.
     */
    final void loadMore() {
        // Clearing and notifying first empties the screen until RecentMediaCallback delivers the
        // new list.
        mediaList.clear();
        adapter.notifyDataSetChanged();
        ToyApi.ItemApi.listToyTags(toyId, new RecentMediaCallback(this));
    }

    private void refreshCollected() {
        collectedIds.clear();
        // Type 1 reads getIdList and type 0 reads getIds; any other type, including the default
        // -1, leaves no item marked as collected.
        if (categoryId == 1) {
            collectedIds.addAll(MessageCache.getInstance().getIdList());
        } else if (categoryId == 0) {
            collectedIds.addAll(MessageCache.getInstance().getIds());
        }
    }

    /**
     * 指定播放
     */
    final void onMediaItemClick(MsgEntity.MediaInfo media, int position) {
        // A null item, or a tap that ClickThrottle counts as too quick, is dropped without any
        // message.
        if (media == null || ClickThrottle.isRapidClick()) {
            return;
        }
        if (toyId == 0) {
            DimenUtils.showToast(R.string.no_toy);
            return;
        }
        loadingDialog.setMessage(ResourceUtils.getString(R.string.playing_a_music));
        EventTracker.trackEvent(activity, "playAudio_id");
        // OnDemandCallback receives the position and the item, so the answer can be tied back to
        // the tapped row.
        ToyApi.ItemApi.getToyRecords(toyId, media.mediaId, media.mediaType, new OnDemandCallback(this, position, media));
    }

    /**
     * 收藏歌曲; the favourites of a type are capped at 20, as in the other local lists.
     */
    final void collectMedia(MsgEntity.DownloadMedia media) {
        if (media == null || media.mediaId == 0) {
            return;
        }
        // Type 1 reads getPageList and every other type reads getPages. With 20 entries already
        // stored, the toast shows and no request is sent; with 19, the request still goes out.
        List<MsgEntity.DownloadMedia> collected = media.mediaType == 1
                ? MessageCache.getInstance().getPageList() : MessageCache.getInstance().getPages();
        if (collected != null && collected.size() >= 20) {
            DimenUtils.showToast(R.string.NotCollectTooMore);
            return;
        }
        loadingDialog.setMessage(ResourceUtils.getString(R.string.wait_hint));
        // The request takes MessageCache's getLatestId for this media type along with the media
        // id; CollectCallback keeps the media for handling the answer.
        ToyApi.ActivityApi.getActivity(MessageCache.getInstance().getLatestId(media.mediaType), media.mediaId, new CollectCallback(this, media));
    }

    /**
     * 取消收藏歌曲
     */
    final void uncollectMedia(MsgEntity.DownloadMedia media) {
        // An item with id 0 is taken as unset and nothing is sent; unlike collecting, no cap
        // applies here.
        if (media == null || media.mediaId == 0) {
            return;
        }
        loadingDialog.setMessage(ResourceUtils.getString(R.string.wait_hint));
        ToyApi.ActivityApi.joinActivity(MessageCache.getInstance().getLatestId(media.mediaType), media.mediaId, new RemoveCollectCallback(this, media));
    }

    /**
     * Highlights the row playing entryId; oId is the album the toy plays from, which a recent list
     * does not have, so only the media id is matched.
     */
    final void selectMedia(long oId, long entryId) {
        // Stays -1 when the id is not in the list, and that value is what the adapter receives.
        // With ids 7 and 9 shown and entryId 9, the loop stops at index 1.
        int position = -1;
        for (int i = 0; i < mediaList.size(); i++) {
            if (mediaList.get(i).mediaId == entryId) {
                position = i;
                break;
            }
        }
        adapter.setSelectedPosition(position);
    }

    /** The collect calls and MessageCache keep DownloadMedia, so a recent row is copied into one. */
    static MsgEntity.DownloadMedia toDownloadMedia(MsgEntity.MediaInfo info) {
        // Only these six fields are carried over; every other field of DownloadMedia keeps its
        // default.
        MsgEntity.DownloadMedia media = new MsgEntity.DownloadMedia();
        media.mediaId = info.mediaId;
        media.name = info.name;
        media.icon = info.icon;
        media.mediaType = info.mediaType;
        media.duration = info.duration;
        media.url = info.url;
        return media;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(eventListener);
    }

    public class RecentMediaAdapter extends ItemListAdapter<MsgEntity.MediaInfo> {

        public RecentMediaAdapter(Context context, List<MsgEntity.MediaInfo> items) {
            super(context, items);
        }

        @Override
        protected View getItemView(final int position, View convertView, ViewGroup parent, final MsgEntity.MediaInfo item) {
            // Only ItemLocalMedia rows are created here, so the cast of a recycled view holds.
            final ItemLocalMedia view = convertView == null ? new ItemLocalMedia(context) : (ItemLocalMedia) convertView;
            view.nameView.setText(item.name);
            // Ids are compared as decimal text, so media id 123 is looked up as "123".
            view.setLiked(collectedIds.contains("" + item.mediaId));
            view.setChecked(selectedPosition == position);
            // Each heart tap builds a fresh DownloadMedia from the row's item and passes it to
            // likeListener, together with the row view and the position.
            view.likeIcon.setOnClickListener(v -> likeListener.onItemChildClick(view, v, position, toDownloadMedia(item)));
            return view;
        }
    }
}
