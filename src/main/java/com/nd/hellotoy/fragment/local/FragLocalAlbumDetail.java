/*
 * Album detail screen that lists an album's songs from one of two sources: the online activity
 * pages, or the toy's trend list of downloaded items in download-only mode. The album and the mode
 * arrive in the arguments as JSON. initView parses them, sets the description, the count and the
 * visible buttons, and registers event-bus listeners. initData attaches SongAdapter and loads the
 * first page from the chosen source. SongAdapter reads songs or localItems according to
 * localOnlyMode, and the bus listeners refresh download states, reload pages and keep totalCount
 * and its label in step.
 */
package com.nd.hellotoy.fragment.local;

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
import com.nd.base.ResourceUtils;
import com.nd.entity.MediaItem;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.fragment.base.FragMediaListPage;
import com.nd.hellotoy.fragment.radio.FragAlbumDesc;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.CommonMediaItemView;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragLocalAlbumDetail extends FragMediaListPage implements View.OnClickListener {
    public static final String ALBUM_INFO_KEY = "albumInfo_obj";
    
    private TextView albumDescView;
    private TextView selectPageView;
    protected ImageView setAlbumIcon;
    private ViewGroup rootView;
    private TextView batchDownloadView;
    private TextView batchPlayView;
    private CheckBox downloadToggle;
    TextView itemCountView;
    public CustomTitleView titleView;
    public ImageView albumIcon;
    public TextView albumTitleView;
    public PullToRefreshListView listView;
    public MsgEntity.AlbumCount albumInfo = null;
    /**
     * The online song list shown while localOnlyMode is false. Its download flags are filled in by
     * album-list events and the status query.
     */
    public ArrayList<MsgEntity.DownloadMedia> songs = new ArrayList<MsgEntity.DownloadMedia>();
    /**
     * The downloaded items shown while localOnlyMode is true.
     */
    ArrayList<MsgEntity.ThirdMediaAlbum> localItems = new ArrayList<MsgEntity.ThirdMediaAlbum>();
    public SongAdapter adapter;
    public int onlinePage = 1;
    /**
     * The count shown in itemCountView. It starts from the download count or the album count, and
     * bus events raise or lower it.
     */
    int totalCount;
    int localPage = 1;
    public boolean canLoadMore = true;
    boolean autoLoad = true;
    boolean showDownloadIcon = true;
    boolean showPlayIcon = true;
    /**
     * Chooses the list SongAdapter reads and which batch button stays visible. It comes from the
     * arguments, and downloadToggle can flip it.
     */
    boolean localOnlyMode = false;
    private String albumDesc;
    /**
     * Set only in download-only mode, where albumInfo points to the same object. It is passed on
     * to FragBatchPlay as JSON.
     */
    MsgEntity.AlbumDownload downloadInfo;
    
    /**
     * Puts only the album JSON into the arguments. Download-only mode also needs the
     * show_download_only flag, which this method does not set.
     */
    public static Bundle newArguments(String json) {
    	Bundle args = new Bundle();
    	args.putString(ALBUM_INFO_KEY, json);
    	return args;
    }

    @Override
	protected int getLayoutId2() {
        return R.layout.frag_local_album_detail;
    }

	@Override
	protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		titleView = (CustomTitleView) findView(R.id.vTitle);
		albumIcon = (ImageView) findView(R.id.imgAlbumIcon);
		albumTitleView = (TextView) findView(R.id.tvAlbumTitle);
		albumDescView = (TextView) findView(R.id.tvAlbumDesc);
		itemCountView = (TextView) findView(R.id.tvAblumItemCount);
		selectPageView = (TextView) findView(R.id.tvSelectPage);
		setAlbumIcon = (ImageView) findView(R.id.ivSetAlbumIcon);
		listView = (PullToRefreshListView) findView(R.id.lvList);
		listView.setEmptyView(findView(R.id.emptyView));
		bindLoadingText(findView(R.id.view_empty_txt));
		ImageView emptyImg = (ImageView) findView(R.id.view_empty_img);
		if (emptyImg != null) {
			emptyImg.setImageResource(R.drawable.no_collect_data);
		}
		rootView = (ViewGroup) findView(R.id.albumDetailRoot);
		batchDownloadView = (TextView) findView(R.id.batchDownload);
		batchPlayView = (TextView) findView(R.id.batchPlay);
		downloadToggle = (CheckBox) findView(R.id.downloadToggle);
		
		Bundle args = getArguments();
		if (args != null) {
			// A missing flag reads as false, so the JSON is then parsed as a plain AlbumCount.
			localOnlyMode = args.getBoolean("show_download_only");
			String infoJson = args.getString(ALBUM_INFO_KEY);
			if (localOnlyMode) {
				Gson gson = new Gson();
				downloadInfo = gson.fromJson(infoJson, MsgEntity.AlbumDownload.class);
				// albumInfo and downloadInfo refer to the same parsed object from here on.
				albumInfo = downloadInfo;
			} else {
				albumInfo = MsgEntity.AlbumCount.fromJson(infoJson);
			}
		}
		if (!TextUtils.isEmpty(albumInfo.info)) {
			albumDesc = albumInfo.info;
			albumDescView.setText(albumInfo.info);
			albumDescView.setOnClickListener(this);
		} else {
			albumDescView.setText("暂无介绍");
			albumDescView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		setPageListener(pageListener);
		selectPageView.setOnClickListener(this);
		batchDownloadView.setOnClickListener(this);
		batchPlayView.setOnClickListener(this);
		downloadToggle.setOnClickListener(this);
		
		// Unregistered in onDestroy(). removeListener is registered only in download-only mode, and onDestroy()
		// unregisters it under the same condition.
		EventBus.getDefault().register(albumListListener);

		// For example, a download-only album with downloadCount 12 shows a total of 12, whatever
		// its album count is.
		if (localOnlyMode) {
			totalCount = downloadInfo.downloadCount;
		} else {
			totalCount = albumInfo.count;
		}
		itemCountView.setText(String.format(ResourceUtils.getString(R.string.total_item), String.valueOf(totalCount)));
		
		if (isOffline()) {
			batchDownloadView.setVisibility(View.GONE);
			downloadToggle.setVisibility(View.GONE);
		} 
		// The toggle is hidden whatever isOffline returns.
		downloadToggle.setVisibility(View.GONE);
		
		// One batch button remains: play in download-only mode, download otherwise.
		if (localOnlyMode) {
			batchDownloadView.setVisibility(View.GONE);
		} else {
			batchPlayView.setVisibility(View.GONE);
		}
		
		if (localOnlyMode) {
			titleView.setTxtRightText("添加");
			titleView.setTxtRightClickListener(new AlbumDetailClickListener(this));
			EventBus.getDefault().register(removeListener);
		}
	}
	
	void loadAlbumSummary() {
		// Asks for a single item (page 1, size 1) of the toy's feed for this album.
		// AlbumDetailTotalCallback handles the reply.
		ToyApi.ItemApi.listToyFeedSince(UserSession.getCurrentToyId(), 1, 1, albumInfo.albumId, new AlbumDetailTotalCallback(this));
	} 

	@Override
	protected void initData(Bundle savedInstanceState) {
		titleView.setTitle(R.string.album_detail);
		// BOTH lets AlbumRefreshListener handle both pull-down and pull-up.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new SongAdapter();
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new AlbumRefreshListener(this));
		adapter.setMenuListener(new MediaItemActionHandler(activity, menuListener, this));
		if (albumInfo != null) {
			if (!TextUtils.isEmpty(albumInfo.icon)) {
	           	ImageLoaderUtils.getInstance().displayImage(albumInfo.icon, albumIcon);
			}
			albumTitleView.setText(albumInfo.name);
			showLoading();
			if (localOnlyMode) {
				loadLocalPage();
			} else {
				loadOnlineSongs();
			}
			// With toy id 0, the right title text and the batch download button are hidden after
			// the first load has started.
			if (UserSession.getCurrentToyId() == 0) {
				titleView.getTxtRight().setVisibility(View.GONE);
				batchDownloadView.setVisibility(View.GONE);
			}
		}
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		loadPageCount();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(albumListListener);
		if (localOnlyMode) {
			EventBus.getDefault().unregister(removeListener);
		}
    	VoicePlayer.stop();
	}

	@Override
    public void onClick(View v) {
    	if (v == selectPageView) {
			showPagerPopup(selectPageView, rootView, totalCount);
		} else if (v == batchDownloadView) {
			// The batch screens need a toy, so with toy id 0 only a toast is shown.
			if (UserSession.getCurrentToyId() == 0) {
				DimenUtils.showToast(R.string.no_toy);
			} else {
				startFragment(FragBatchDownload.class, FragBatchDownload.createArgs(albumInfo));
			}
		} else if (v == batchPlayView) {
			if (UserSession.getCurrentToyId() == 0) {
				DimenUtils.showToast(R.string.no_toy);
			} else {
				Bundle args = FragBatchPlay.createArgs(albumInfo);
				// In download-only mode the download info is passed on, and
				// FragBatchPlay.getTotalCount then reports its downloadCount.
				if (downloadInfo != null) {
					Gson gson = new Gson();
					args.putString(FragBatchPlay.DOWNLOAD_INFO_KEY, gson.toJson(downloadInfo));
				}
				startFragment(FragBatchPlay.class, args);
			}
		} else if (v == albumDescView) {
			if (!TextUtils.isEmpty(albumDesc)) {
				startFragment(FragAlbumDesc.class, FragAlbumDesc.newArguments(albumDesc));
			}
		} else if (v == downloadToggle) {
			// Flipping the mode changes SongAdapter's source list at once. The local list is
			// fetched only while localPage is still 1, and the page selector is hidden in
			// download-only mode.
			localOnlyMode = !localOnlyMode;
			downloadToggle.setChecked(localOnlyMode);
			adapter.notifyDataSetChanged();
			if (localOnlyMode && (localPage == 1)) {
				loadLocalPage();
			}
			selectPageView.setVisibility(localOnlyMode ? View.GONE : View.VISIBLE);
		}
    }

	public void loadOnlineSongs() {
		if (albumInfo == null)
			return;
		// Only the first page shows the loading indicator.
		if (onlinePage == 1) {
			showLoading("正在加载..");
		}
		// Pages hold 20 items, and AlbumLoadCallback handles the reply.
		ToyApi.ActivityApi.pageActivities(albumInfo.albumId, UserSession.getCurrentToyId(), onlinePage, 20, new AlbumLoadCallback(this));
	}

	/**
	 * Runs on the main thread for each AlbumItemList event and matches the event's items to songs
	 * by mediaId.
	 */
	private BusEventListener.MainThreadListener albumListListener = new BusEventListener.MainThreadListener<AlbumItemList>() {

		@Override
		public void onEventMainThread(AlbumItemList event) {
    		List<MsgEntity.MediaItemBase> onlineItems = event.items;
    		List<MsgEntity.DownloadMedia> localItems = new ArrayList<MsgEntity.DownloadMedia>();
    		menuListener.perform();
    		// Each song's download flag is reset to 0, then copied from the first online item with
    		// the same mediaId, and matched songs are collected. For example, with songs 3 and 8
    		// and an event holding only 8 with download 1, song 3 ends at 0, song 8 at 1, and only
    		// 8 is collected.
    		for (MsgEntity.DownloadMedia mediaItem : songs) {
    			mediaItem.download = 0;
    			for (MsgEntity.MediaItemBase item : onlineItems) {
    				if (item.mediaId == mediaItem.mediaId) {
    					mediaItem.download = item.download;
    					mediaItem.mediaId = item.mediaId;
    					localItems.add(mediaItem);
    					break;
    				}
    			}
    		}
			// In download-only mode the event's item count is added to totalCount, the local list
			// restarts from page 1 and a fresh album summary is requested. Otherwise the matched
			// songs go to downloadSongs for a status query.
			if (localOnlyMode) {
				localPage = 1;
				totalCount += onlineItems.size();
				itemCountView.setText(String.format(ResourceUtils.getString(R.string.total_item), String.valueOf(totalCount)));
				FragLocalAlbumDetail.this.localItems.clear();
				loadLocalPage();
				loadAlbumSummary();
			} else {
				downloadSongs(localItems);
			}
			adapter.notifyDataSetChanged();
		}
		
	};
	/**
	 * Runs for each LongRange event in download-only mode. It removes the first downloaded item
	 * whose mediaId equals range.low; if no item matches, nothing changes.
	 */
	BusEventListener.MainThreadListener removeListener = new BusEventListener.MainThreadListener<LongRange>() {

		@Override
		public void onEventMainThread(LongRange range) {
			if (!localOnlyMode)
				return;
			for (int i = 0; i < localItems.size(); i++) {
				if (localItems.get(i).mediaId == range.low) {
					localItems.remove(i);
					adapter.notifyDataSetChanged();
					// The count never drops below 0; for example, a count of 0 stays 0 after a
					// removal.
					if (totalCount > 0)
						totalCount--;
					itemCountView.setText(String.format(ResourceUtils.getString(R.string.total_item), String.valueOf(totalCount)));
					return;
				}
			}
		}
		
	};
    private OnPageSelectedListener pageListener = new AlbumDetailPageCallback(this);

	protected CommonMediaItemView.ItemActionCallback menuListener = new DownloadingItemConfig(this);

    @Override
	public void showLoadResult(boolean success) {
		// loadingText may be null. A successful load picks the empty-album message and a failed
		// one the load-failure message.
		if (loadingText != null) {
	    	loadingText.setText(success ? "当前专辑暂无歌曲" : "加载失败");
		}
    }

	/**
	 * When offline, every item is marked as downloaded. Otherwise, with a toy selected and a
	 * non-empty list, the toy is asked for these ids' status and AlbumStatusCallback applies it.
	 * isOffline returns false, so the query path is the one used.
	 */
	void downloadSongs(final List<MsgEntity.DownloadMedia> adapterlist) {
		if (isOffline()) {
			if (adapterlist != null) {
				for (MsgEntity.DownloadMedia item : adapterlist) {
					item.download = 1;
				}
			}
		} else if (UserSession.getCurrentToyId() != 0) {
			int size = adapterlist.size();
			if (size != 0) {
				long[] ids = new long[size];
				for (int i = 0; i < size; i++) {
					ids[i] = adapterlist.get(i).mediaId;
				}
				ToyApi.ItemApi.queryToysWithLimit(UserSession.getCurrentToyId(), ids, albumInfo.albumId, new AlbumStatusCallback(this, adapterlist));
			}
		}
	}

	private boolean isOffline() {
		return false;
	}

	/**
	 * Fetches page localPage of the toy's trend list for this album, 20 items per page, into
	 * AlbumDetailLoadCallback. Only page 1 shows the loading indicator.
	 */
	void loadLocalPage() {
		if (localPage == 1) {
			showLoading("正在加载..");
		}
		ToyApi.ItemApi.getToyTrend(UserSession.getCurrentToyId(), albumInfo.albumId, localPage, 20, new AlbumDetailLoadCallback(this));
	}

	

	/**
	 * Adapter that checks localOnlyMode on every call to pick songs or localItems, so
	 * notifyDataSetChanged after a mode flip shows the other list.
	 */
	public class SongAdapter extends BaseAdapter {
    	/**
    	 * Keeps one MediaItem per mediaId and reuses it across getView calls, so a row's media
    	 * object survives rebinding.
    	 */
    	private HashMap<Long, MediaItem> itemCache = new HashMap<Long, MediaItem>();
		private CommonMediaItemView.MenuListener menuListener;

		protected SongAdapter() {
		}

		public void setMenuListener(CommonMediaItemView.MenuListener menuListener) {
			this.menuListener = menuListener;
		}

		@Override
		public int getCount() {
			return localOnlyMode ? localItems.size() : songs.size();
		}

		@Override
		public Object getItem(int position) {
			return localOnlyMode ? localItems.get(position) : songs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled views are reused as they are. Padding, the menu flag and the menu listener
			// are set only when a new view is created.
			CommonMediaItemView item = (CommonMediaItemView) convertView;
			if (item == null) {
				item = new CommonMediaItemView(activity);
				item.setPaddingRight(15);
				item.setShowMenu(true);
				item.setMenuListener(menuListener);
			} 
			MsgEntity.DownloadMedia mediaItem = (MsgEntity.DownloadMedia) getItem(position);
			MediaItem cachedItem = findCachedItem(mediaItem.mediaId);
			if (cachedItem == null) {
				cachedItem = new MediaItem(mediaItem.mediaId, mediaItem.name, mediaItem.icon, mediaItem.url, mediaItem.download);
				cachedItem.setAlbum(new com.nd.widgetres.album.AlbumInfo(albumInfo.albumId, albumInfo.name, albumInfo.icon));
				cacheItem(mediaItem.mediaId, cachedItem);
			} else if (cachedItem.downloadStatus != mediaItem.download) {
				// only move forward: from not downloaded, or to downloaded
				if ((cachedItem.downloadStatus == 0) || mediaItem.download == 1) {
					cachedItem.downloadStatus = mediaItem.download;
				}
			}
			item.setMedia(cachedItem);
			return item;
		}

		private void cacheItem(long id, MediaItem item) {
			itemCache.put(id, item);
		}

		private MediaItem findCachedItem(long id) {
			return itemCache.containsKey(id) ? itemCache.get(id) : null;
		}
	}
}
