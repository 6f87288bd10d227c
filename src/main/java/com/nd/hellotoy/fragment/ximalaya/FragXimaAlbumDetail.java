/*
 * Album detail screen showing an album's cover, title and track list in one of two modes. By
 * default it pages the album's tracks from XimalayaApi.getHotTracks into mediaList, counted by
 * page. In download-only mode it pages the toy's stored stories with ToyApi.StoryApi.pageStories
 * into downloadList, counted by downloadPage. AlbumAdapter picks the list from downloadOnly, so
 * flipping the mode needs notifyDataSetChanged. Download states arrive as TrackItemList events on
 * the main thread and are matched to tracks by third-party id. The batch buttons open the batch
 * download or play pages, passing albumExtra as JSON with endTime set to the album id.
 */
package com.nd.hellotoy.fragment.ximalaya;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.entity.AlbumMediaItem;
import com.nd.entity.Bounds;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.fragment.base.FragMediaListPage;
import com.nd.hellotoy.fragment.radio.FragAlbumDesc;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.hellotoy.view.CommonMediaItemView;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.media.album.MediaDownloadRequest.MediaDownloadResponse;
import com.nd.widgetres.XimalayaApi;
import com.nd.widgetres.model.MediaInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.nd.hellotoy.utils.binding.UserSession;

/**
 * 专辑详情----主要调用喜玛拉雅接口
 *
 */
public class FragXimaAlbumDetail extends FragMediaListPage implements View.OnClickListener
{
    public static final String ALBUM_INFO_KEY = "albumInfo_obj";

    /**
     * Hidden in download-only mode and when no toy is bound.
     */
    private TextView batchDownloadView;// 批量下载
    /**
     * Hidden unless the screen is in download-only mode.
     */
    private TextView batchPlayView;// 批量播放
    /**
     * Flips downloadOnly on click; initView sets it to GONE.
     */
    CheckBox downloadToggle;
    private ViewGroup albumDetailRoot;
    TextView albumTitle;// 专辑标题
    TextView albumDesc;// 专辑描述
    TextView itemCountView;// 歌曲总数
    private TextView pageSelectView;// 当前页码
    String albumDescText;// 专辑描述
    protected CustomTitleView titleView;
    protected PullToRefreshListView listView;// 列表视图
    protected AlbumAdapter adapter;
    ImageView albumIcon;// 专辑图片
    /**
     * Stays null when the arguments carry no album JSON; loadAlbumInfo and initData then do
     * nothing album-specific.
     */
    MsgEntity.AlbumCount albumInfo = null;// 专辑详情
    /**
     * Tracks of the album as paged from the third-party API; the bus listener updates their
     * download status in place.
     */
    ArrayList<MediaInfo> mediaList = new ArrayList<MediaInfo>();
    /**
     * Entries shown in download-only mode, paged separately from mediaList.
     */
    ArrayList<MediaInfo> downloadList = new ArrayList<MediaInfo>();
    int page = 1;// 分页
    /**
     * Page counter for download-only mode, separate from page. Its value of 1 is also the test in
     * onClick for whether downloaded entries still need a first load.
     */
    int downloadPage = 1;
    boolean hasMore = true;
    boolean hasDownloadMore = true;
    /**
     * Serialised to JSON as the "extra" argument of both batch pages; its endTime is set to the
     * album id in loadAlbumInfo.
     */
    Bounds albumExtra = new Bounds();// 额外参数
    private boolean loaded = true;
    boolean showBatch = true;
    /**
     * Chooses which list the adapter shows and which first request initData sends; set from the
     * "show_download_only" argument.
     */
    boolean downloadOnly = false;

    public static Bundle newArguments(String albumInfo)
    {
        Bundle bundle = new Bundle();
        bundle.putString(ALBUM_INFO_KEY, albumInfo);
        return bundle;
    }

    @Override
    protected int getLayoutId2()
    {
        return R.layout.frag_xima_album_detail;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        // 控件
        titleView = (CustomTitleView) findView(R.id.vTitle);// 标题头
        albumIcon = (ImageView) findView(R.id.imgAlbumIcon);
        albumTitle = (TextView) findView(R.id.tvAlbumTitle);
        albumDesc = (TextView) findView(R.id.tvAlbumDesc);
        itemCountView = (TextView) findView(R.id.tvAblumItemCount);
        pageSelectView = (TextView) findView(R.id.tvSelectPage);
        // 列表
        listView = (PullToRefreshListView) findView(R.id.lvList);
        listView.setEmptyView(findView(R.id.emptyView));
        bindLoadingText(findView(R.id.view_empty_txt));
        ImageView emptyImage = (ImageView) findView(R.id.view_empty_img);
        if (emptyImage != null) {
            emptyImage.setImageResource(R.drawable.no_collect_data);
        }
        albumDetailRoot = (ViewGroup) findView(R.id.albumDetailRoot);
        batchDownloadView = (TextView) findView(R.id.batchDownload);
        batchPlayView = (TextView) findView(R.id.batchPlay);

        downloadToggle = (CheckBox) findView(R.id.downloadToggle);

        // The description starts invisible; clicking it opens FragAlbumDesc only once
        // albumDescText is non-empty.
        albumDesc.setVisibility(View.INVISIBLE);
        // 初始化监听器
        albumDesc.setOnClickListener(this);

        Bundle args = getArguments();
        if (args != null) {
            String albumJson = args.getString(ALBUM_INFO_KEY);
            if (!TextUtils.isEmpty(albumJson)) {
                albumInfo = MsgEntity.AlbumCount.fromJson(albumJson);
                // A positive third_id replaces albumId, which is used as the album id in every
                // later request.
                if (albumInfo.third_id > 0) {
                    // Example: an album with albumId 10 and third_id 55 is afterwards requested
                    // everywhere as album 55; a third_id of 0 or less leaves 10 in place.
                    albumInfo.albumId = albumInfo.third_id;
                }
            }
            // Missing from the arguments, the flag reads as false, so the full track list is
            // shown.
            downloadOnly = args.getBoolean("show_download_only");
        }

        // 初始化监听器
        setPageListener(loadListener);
        pageSelectView.setOnClickListener(this);
        batchDownloadView.setOnClickListener(this);
        batchPlayView.setOnClickListener(this);

        downloadToggle.setOnClickListener(this);

        // This is unregistered in onDestroy(), so the two calls must stay paired or the listener leaks.
        EventBus.getDefault().register(busListener);

        // 获取专辑详情
        loadAlbumInfo();

        // Exactly one batch button is left visible for the chosen mode. With no bound toy the
        // batch download button and the title's right text are hidden as well.
        downloadToggle.setVisibility(View.GONE);
        if (downloadOnly) {
            batchDownloadView.setVisibility(View.GONE);
        } else {
            batchPlayView.setVisibility(View.GONE);
        }
        if (UserSession.getCurrentToyId() == 0L) {
            titleView.getTxtRight().setVisibility(View.GONE);
            batchDownloadView.setVisibility(View.GONE);
        }
    }

    private void loadAlbumInfo()
    {
        // Nothing to load without album info, and albumExtra.endTime is then left unset.
        if (albumInfo == null)
        {
            return;
        }
        // Set before the toy check so the batch pages receive the album id even when no detail
        // request is made.
        albumExtra.endTime = albumInfo.albumId;
        if (UserSession.getCurrentToyId() != 0L)
        {
            ToyApi.StoryApi.getStoryDetail(UserSession.getCurrentToyId(), albumInfo.albumId, new AlbumInfoCallback(this));
        }
    }

    @Override
    protected void initData(Bundle arg0)
    {
        titleView.getTxtLeft().setVisibility(View.INVISIBLE);
        titleView.setTitle(R.string.album_detail);
        titleView.setTxtLeftIcon(R.drawable.icon_arrow_left);// 返回按钮
        titleView.setTxtLeftClickListener(new AlbumDetailClickListener(this));

        showLoading();
        // 初始化列表
        listView = (PullToRefreshListView) findView(R.id.lvList);
        // BOTH lets the user pull at either end; AlbumDetailRefreshListener decides what each
        // direction loads.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new AlbumAdapter();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new AlbumDetailRefreshListener(this));
        // Row menu actions go through MediaItemActionHandler together with the fragment's own
        // menuListener callback.
        adapter.setMenuListener(new MediaItemActionHandler(activity, menuListener, this));
        // 初始化UI
        if (albumInfo != null)
        {
            // 专辑图片
            ImageLoaderUtils.getInstance().displayImage(albumInfo.icon,  albumIcon);
            albumTitle.setText(albumInfo.name);
            // 按下载或全部显示
            if (downloadOnly) {
                // Only one of the two lists is requested at start; the other is loaded on demand
                // when the toggle is used.
                loadDownloadPage();
            } else {
                // 载入专辑歌曲列表（这里会请求下载状态）
                loadMediaPage();
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, so the page count is refreshed after returning from another
        // screen.
        loadPageCount();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the register call in initView; skipping it leaves busListener attached to the
        // default bus after the fragment is gone.
        EventBus.getDefault().unregister(busListener);
        // 停止播放音乐
        VoicePlayer.stop();
    }

    @Override
    public void onClick(View v)
    {
        if (v == pageSelectView)
        {
            // The pager popup is sized by the album's item count and anchored at the page selector
            // over the detail root.
            showPagerPopup(pageSelectView, albumDetailRoot, albumInfo.count);
        }
        else if (v == batchDownloadView)
        {
            if (UserSession.getCurrentToyId() == 0L)
            {
                DimenUtils.showToast(R.string.no_toy);
            }
            else
            {
                Bundle args = FragBatchDownloadXima.createArgs(albumInfo);
                // Both batch pages read this "extra" JSON back into a Bounds; its endTime carries
                // the album id.
                args.putString("extra", new Gson().toJson(albumExtra));
                startFragment(FragBatchDownloadXima.class, args);
            }
        }
        else if (v == batchPlayView)
        {
            if (UserSession.getCurrentToyId() == 0L)
            {
                DimenUtils.showToast(R.string.no_toy);
            }
            else
            {
                Bundle args = FragBatchPlayXima.createArgs(albumInfo);
                args.putString("extra", new Gson().toJson(albumExtra));
                startFragment(FragBatchPlayXima.class, args);
            }
        }
        else if (v == albumDesc)
        {
            if (!TextUtils.isEmpty(albumDescText))
            {
                startFragment(FragAlbumDesc.class, FragAlbumDesc.newArguments(albumDescText));
            }
        }
        else if (v == this.downloadToggle)
        {
            // The checkbox is set from the flag so the shown state follows downloadOnly even if
            // the click left it different.
            downloadOnly = !downloadOnly;
            downloadToggle.setChecked(downloadOnly);
            // Needed because getCount and getItem switch lists on downloadOnly; without it the
            // ListView keeps using the old list's size.
            adapter.notifyDataSetChanged();
            // Downloaded entries are fetched only the first time the mode is entered, while
            // downloadPage is still 1; later toggles reuse downloadList.
            if (downloadOnly && downloadPage == 1) {
                loadDownloadPage();
            }
            // Page selection applies only to the full track list, so the selector is hidden in
            // download-only mode.
            pageSelectView.setVisibility(downloadOnly ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 查询列表
     */
    final void loadMediaPage()
    {
        if (albumInfo != null)
        {
            if (page == 1)
            {
                // 请求时显示加载中
                showLoading("正在加载..");
            }
            // 请求专辑中的歌曲列表,参数含：专辑id,当前第几页，每页显示数目
            XimalayaApi.getHotTracks(albumInfo.albumId, page, 20, new AlbumTracksCallback(this));
        }
    }

    /**
     * 请求歌曲的下载状态
     */
    void queryDownloadStatus(List<MediaInfo> pageList)
    {
        long userId = UserSession.getCurrentToyId();
        // Without a toy there are no download states to look up, so the tracks keep their current
        // status.
        if (userId == 0L)// 无玩具时直接返回
        {
            return;
        }
        int count = pageList.size();// 返回请求的歌曲个数长度
        if (count == 0)
        {
            // An empty page would make an empty id array, so no request is sent.
            return;
        }
        final long[] storyIds = new long[count];
        for (int i = 0; i < count; i++)
        {
            // Example: a page of 20 tracks gives 20 third-party trackIds, queried in one call;
            // TrackStateCallback gets the same pageList to match results back.
            storyIds[i] = pageList.get(i).trackId;
        }
        ToyApi.StoryApi.queryStories(userId, storyIds, new TrackStateCallback(this, pageList));
    }

    final void loadDownloadPage() {
        long userId = UserSession.getCurrentToyId();
        if (userId == 0L) {
            // Download-only mode needs a toy, so the user is told there is none and nothing is
            // requested.
            DimenUtils.showToast(R.string.no_toy);
            return;
        }
        if (downloadPage == 1) {
            showLoading("正在加载..");
        }
        // Uses albumInfo.albumId without a null check, so this must only be called once album info
        // has been parsed.
        ToyApi.StoryApi.pageStories(userId, albumInfo.albumId, downloadPage, 20, new AlbumPageCallback(this));
    }
    

    @Override
    public void showLoadResult(boolean isSuccess)
    {
        if (loadingText != null) {
            // A successful load that reaches the empty view means the album has no tracks, so
            // success shows the no-songs text instead of the failure text.
            loadingText.setText(isSuccess ? "当前专辑暂无歌曲" : "加载失败");
        }
    }

    /**
     * 列表监听器
     */
    private BusEventListener.MainThreadListener<TrackItemList> busListener = new BusEventListener.MainThreadListener<FragMediaListPage.TrackItemList>()
    {
        @Override
        public void onEventMainThread(TrackItemList detail)
        {
            // Each response ties a third-party track id (thirdMid) to the toy's download status
            // and media id.
            List<MediaDownloadResponse> list = detail.items;
            menuListener.perform();
            for (MediaInfo info : mediaList)
            {
                // Every track is first reset to 0, so a track absent from this event's list ends
                // with status 0. The adapter's cache does not take a 0 over an earlier 1 or 2.
                info.downloadStatus = 0;
                for (MediaDownloadResponse res : list)
                {
                    // The first response with the same third-party id wins; later duplicates are
                    // ignored because of the break.
                    if (res.thirdMid == info.trackId)
                    {
                        info.downloadStatus = res.download;
                        info.mediaId = res.mediaId;
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();// 刷新
        }
    };

    /**
     * Reacts to choices made in the page popup opened from pageSelectView.
     */
    private OnPageSelectedListener loadListener =new AlbumPageSwitchListener(this);
    /**
     * 列表项操作
     */
    CommonMediaItemView.ItemActionCallback menuListener = new DownloadButtonInitializer(this);

    /**
     * Adapter over whichever list downloadOnly selects. Row data goes through a cache of
     * AlbumMediaItem objects keyed by trackId, so the same track keeps the same item across
     * refreshes.
     */
    class AlbumAdapter extends BaseAdapter
    {
        /**
         * Shadows the outer fragment's menuListener; this one is the MediaItemActionHandler given
         * through setMenuListener.
         */
        private CommonMediaItemView.MenuListener menuListener;

        /**
         * Keyed by third-party trackId, not by position, so asynchronous status updates still land
         * on the right track after the lists change.
         */
        private HashMap<Long, AlbumMediaItem> mediaCache = new HashMap<Long, AlbumMediaItem>();

        private AlbumAdapter()
        {
        }

        public void setMenuListener(CommonMediaItemView.MenuListener menuListener)
        {
            this.menuListener = menuListener;
        }

        @Override
        public int getCount()
        {
            return downloadOnly ? downloadList.size() : mediaList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return downloadOnly ? downloadList.get(position) : mediaList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Positions serve as ids, so ids are not stable across a mode switch.
            return position;
        }

        @Override
        public View getView(final int position, View contentView, ViewGroup parent)
        {
            CommonMediaItemView view = (CommonMediaItemView) contentView;
            if (view == null)
            {
                view = new CommonMediaItemView(activity);
                view.setPaddingRight(15);
                view.setShowPriority(true);// 可设置优先播放类型
                // The menu listener is attached only when a row view is created; recycled views
                // keep the listener set at creation.
                view.setMenuListener(menuListener);
            }
            // 从缓存中查找（防止下载异步数据刷新时，无法对应单项下标数据）
            MediaInfo item = (MediaInfo) getItem(position);
            AlbumMediaItem media = getCachedMedia(item.trackId);
            if (media == null) {
                // A new cache entry takes every field from the MediaInfo, including whatever
                // download status it holds at that moment.
                media = new AlbumMediaItem(item.mediaId, item.title, item.coverUrl, item.playUrl, item.downloadStatus);
                media.setThirdMediaId(item.trackId);
                media.setAlbum(item.album);
                putCachedMedia(item.trackId, media);
            } else {
                // The media id is always refreshed, since status events can assign it after the
                // entry was first cached.
                media.mediaId = item.mediaId;
                // Only statuses 1 and 2 overwrite the cached value. Example: a cached 2 stays 2
                // when the bus listener resets the MediaInfo to 0 and no new match arrives.
                if (item.downloadStatus == 2
                        || item.downloadStatus == 1) {
                    media.downloadStatus = item.downloadStatus;
                }
            }
            view.setMedia(media);
            return view;
        }

        /**
         * Returns null for an unknown trackId so getView builds and caches a fresh item.
         */
        private AlbumMediaItem getCachedMedia(long mediaId) {
            if (mediaCache.containsKey(mediaId)) {
                return mediaCache.get(mediaId);
            }
            return null;
        }

        private void putCachedMedia(long thirdMediaId, AlbumMediaItem media) {
            mediaCache.put(thirdMediaId, media);
        }

    }
}
