/*
 * Shows one album and its tracks, with a collect button and a play or download button on each row.
 * initData parses the AlbumInfo JSON that createArgs stored, sets up the title bar and the
 * adapter, and, if an album was parsed, shows its icon and name and starts loadTracks and
 * loadFirstPage. Each server request goes through ToyApi with a callback that is given this
 * fragment, so the replies update the fields here. Rows share one collect listener and one play
 * listener, and each button carries its row position as its tag. The adapter draws from tracks and
 * from two collection lists taken from MessageCache when the fragment is built.
 */
package com.nd.hellotoy.fragment.square;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.base.AppConfig;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import java.util.ArrayList;
import com.nd.hellotoy.utils.binding.UserSession;

public class FragAlbumDetail  extends BaseFragment implements View.OnClickListener {
	public static final String ALBUM_INFO_KEY = "albumInfo_obj"; // 跳转后 bundle 的key

	private CustomTitleView titleView;
	private ImageView iconView;
	private TextView titleText;
	private TextView descText;
	TextView itemCountText;
	private PullToRefreshListView listView;
	private RelativeLayout switchAlbumView;
	private TextView playAlbumButton;
	/**
	 * This stays null until initData parses the arguments. downloadTrack, refreshCollection,
	 * collectAll and isPlayable read it without a check, so they need a parsed album.
	 */
	MsgEntity.AlbumInfo album = null;
	/**
	 * Holds the adapter's rows, and a row's position is its index here. Nothing in this class adds
	 * to it; it is filled through the callbacks that hold this fragment.
	 */
	ArrayList<MsgEntity.DownloadMedia> tracks = new ArrayList<MsgEntity.DownloadMedia>();
	/**
	 * Used for tracks with mediaType 0. The next list is used for mediaType 1.
	 */
	ArrayList<MsgEntity.DownloadMedia> localCollected = MessageCache.getInstance().getPages();
	ArrayList<MsgEntity.DownloadMedia> onlineCollected = MessageCache.getInstance().getPageList();

	AlbumTrackAdapter adapter;
	com.cy.widgetlibrary.view.content.LoadingDialog waitDialog = null;
	/**
	 * loadFirstPage sets this to true for playable albums.
	 */
	boolean allowLoad = true;

	/**
	 * Each listener is given this fragment. The first two go on the row buttons, and the third
	 * goes on the album switch view.
	 */
	private View.OnClickListener collectClickListener = new MediaActionClickListener(this);
	private View.OnClickListener playClickListener = new DownloadClickListener(this);
	private View.OnClickListener switchClickListener = new AlbumPlayClickListener(this);

	@Override
	protected int getLayoutId2() {
		return R.layout.frag_album_detail;
	}

	public  static Bundle createArgs(String json){
		Bundle bundle = new Bundle();
		bundle.putString(ALBUM_INFO_KEY, json);
		return bundle;
	}

	@Override
	protected void initView(View mainView, LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		titleView  = (CustomTitleView) findView(R.id.vTitle);
		iconView = (ImageView) findView(R.id.imgAlbumIcon);
		titleText = (TextView) findView(R.id.tvAlbumTitle);
		descText = (TextView)findView(R.id.tvAlbumDesc);
		itemCountText = (TextView)findView(R.id.tvAblumItemCount);
		listView = (PullToRefreshListView) findView(R.id.lvList);
        switchAlbumView = (RelativeLayout) findView(R.id.imgSwitchAlbum);
		playAlbumButton = (TextView) findView(R.id.tvPlayAlbum);

		waitDialog = new com.cy.widgetlibrary.view.content.LoadingDialog(activity);
		descText.setVisibility(View.INVISIBLE); //不显示简介

	}// end of initView

	@Override
	protected void initData(Bundle savedInstanceState) {
		// 获取专辑定义
		Bundle args = this.getArguments();
		if(args!=null){
			String json = args.getString(ALBUM_INFO_KEY);
			// A missing key and an empty string both leave album null. The title bar and the list
			// are still set up, but no request is sent.
			if(!TextUtils.isEmpty(json)){
				album = MsgEntity.AlbumInfo.fromJson(json);
			}
		}// end of if 

		titleView.getTxtLeft().setVisibility(View.INVISIBLE);
		titleView.setTitle(R.string.album_detail);
		titleView.setTxtLeftIcon(R.drawable.icon_arrow_left);
		titleView.setTxtLeftClickListener(new ReloadClickListener(this));

		listView = (PullToRefreshListView) findView(R.id.lvList);
		adapter = new AlbumTrackAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NoOpAlbumItemListener(this));

		// getView attaches these listeners every time it binds a row, so every row bound after
		// this point carries them.
		adapter.setCollectListener(this.collectClickListener);
		adapter.setPlayListener(this.playClickListener);
		this.switchAlbumView.setOnClickListener(this.switchClickListener);

		if(album!=null){
			ImageLoaderUtils.getInstance().displayImage(album.icon, iconView);
			titleText.setText(album.name);
			// Both requests start here and neither waits for the other. Their callbacks may return
			// in either order.
			this.loadTracks();
			this.loadFirstPage();
		}
	}

	/**
	 * A null media, or one whose mediaId is 0, is ignored before the loading dialog appears. The
	 * id sent is the latest id MessageCache holds for the media's type. RemoveMediaCallback also
	 * gets the media, so the reply can be matched to the right track.
	 */
	void uncollectTrack(MsgEntity.DownloadMedia media) {
		if (media == null || media.mediaId == 0){
			return;
		}
		showLoading(ResourceUtils.getString(R.string.wait_hint));
		long userId = MessageCache.getInstance().getLatestId(media.mediaType);
		ToyApi.ActivityApi.joinActivity(userId, media.mediaId, new RemoveMediaCallback(this,media));
	}

	/**
	 * The request asks for records of the current toy for this media id and type, and the reply
	 * goes to OnDemandCallback.
	 */
	void playTrack(MsgEntity.DownloadMedia media) {
		waitDialog.setMessageResId(R.string.wait_hint);
		// Setting the message also shows the dialog.
		ToyApi.ItemApi.getToyRecords(UserSession.getCurrentToyId(), media.mediaId, media.mediaType, new OnDemandCallback(this));
	}

	/**
	 * Sends this track of this album to the current toy. album must not be null.
	 */
	void downloadTrack(MsgEntity.DownloadMedia sound){
		ToyApi.ItemApi.pushToy(UserSession.getCurrentToyId(), album.albumId, sound.mediaId, new AlbumDetailLoadCallback(this));
	}
	
	   @Override
	    public void onResume() {
		   super.onResume();
	    }
	    
	    @Override
	    public void onDestroy() {
		   super.onDestroy();
	    }
	    
		/**
		 * 点击响应事件 
		 */
		@Override
		public void onClick(View v) {
		}
		   
		/**
		 * Asks for the status of the whole album on the current toy. The wait dialog is shown
		 * first, and AlbumDownloadResultCallback receives the reply.
		 */
		final void refreshCollection(){
			waitDialog.setMessageResId(R.string.wait_hint);
			ToyApi.ItemApi.updateToyStatus(UserSession.getCurrentToyId(), album.albumId, new AlbumDownloadResultCallback(this));
		}


		/**
		 * 加载列表 
		 */
		void loadTracks(){
			// Requests page 0 of the album's members, and AlbumMediasCallback receives them.
			if(album!=null){
				ToyApi.ActivityApi.listActivityMembers(album.albumId, 0,new AlbumMediasCallback(this));
			}// end of if
		}

    /**
     * This runs only for albums that are not playable, and an empty list sends nothing. The ids
     * are copied in list order, and tag always equals i here, so sounds with ids 11 and 12 give
     * {11, 12}. They are then sent with the album id for the current toy.
     */
    void collectAll(ArrayList<MsgEntity.DownloadMedia> sounds){
        if (!this.isPlayable()){
            int tag = 0;
            int count = sounds.size();
            if (count != 0){
                long[] ids = new long[count];
                for (int i=0; i < count; ++i){
                    ids[tag++] = sounds.get(i).mediaId;
                }
                ToyApi.ItemApi.queryToysWithLimit(UserSession.getCurrentToyId(),ids,this.album.albumId, new AlbumDownloadStatusCallback(this));
            }
        }
    }

	class AlbumTrackAdapter extends BaseAdapter {

		View.OnClickListener collectListener = null;
		View.OnClickListener playListener = null;

		private AlbumTrackAdapter(){
		}

		public void setPlayListener(View.OnClickListener listener){
			this.playListener = listener;
		}
		public void setCollectListener(View.OnClickListener listener){
			this.collectListener = listener;
		}

		public int getCount() {
			return tracks.size();
		}

		public Object getItem(int position) {
			return tracks.get(position);
		}

		public long getItemId(int id) {
			return id;
		}


		/**
		 * A holder is made only when a view is first inflated and is kept in the view's tag.
		 * Recycled views reuse it and skip the findViewById lookups.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			TrackViewHolder holder;
			if (convertView==null){
				holder = new TrackViewHolder();
				convertView = LayoutInflater.from(activity).inflate(R.layout.item_album_detail, parent,false);
				holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
				holder.collectText = (TextView) convertView.findViewById(R.id.txtCollect);
				holder.collectButton = (RelativeLayout)convertView.findViewById(R.id.btnCollect);
				holder.playButton = (RelativeLayout) convertView.findViewById(R.id.btnPlay);
				holder.playText = (TextView)convertView.findViewById(R.id.tvPlay);
				holder.downloadText = (TextView)convertView.findViewById(R.id.tvDownload);
				convertView.setTag(holder);
			}
			else{
				holder = (TrackViewHolder)convertView.getTag();
			}
			// The collect button is hidden only in debug builds when no user is logged in.
			if (AppConfig.debug && !UserSession.isLoggedIn()){
				holder.collectButton.setVisibility(View.GONE);
			}
			MsgEntity.DownloadMedia track = tracks.get(position);
			if(track!=null){
				holder.nameText.setText(track.name);
			}// end of if
			// Type 1 is checked against onlineCollected and type 0 against localCollected, using
			// contains, which relies on DownloadMedia's equals. Any other type leaves the label as
			// the recycled view had it.
			if(track.mediaType == 1){
				if(onlineCollected.contains(track)){
					holder.collectText.setText(R.string.already_collect);
				}
				else{
					holder.collectText.setText(ResourceUtils.getString(R.string.add_collect));
				}// end if else
			}
			else if(track.mediaType == 0){
				if(localCollected.contains(track)){
					holder.collectText.setText(R.string.already_collect);
				}
				else{
					holder.collectText.setText(ResourceUtils.getString(R.string.add_collect));
				}// end if else
			}
			if(collectListener!=null){
				// The position goes on the button, so the one shared listener can tell which row
				// was tapped.
				holder.collectButton.setTag(position);
				holder.collectButton.setOnClickListener(collectListener);
			}// end of if

			// A download value of 1 shows the play label. A value of 0 shows "download", and any
			// other value, for example 2, shows "downloading".
			if(track.download == 1){
				holder.playText.setVisibility(View.VISIBLE);
				holder.downloadText.setVisibility(View.GONE);
			}
			else{
				holder.playText.setVisibility(View.GONE);
				holder.downloadText.setVisibility(View.VISIBLE);
				if(track.download == 0)
					holder.downloadText.setText(R.string.download);
				else
					holder.downloadText.setText(R.string.downloading);
			}
			if(playListener!=null){
				holder.playButton.setTag(position);
				holder.playButton.setOnClickListener(playListener);
			}// end of if

			return convertView;
		}

		class TrackViewHolder{
			public TextView nameText;
			public TextView collectText;
			public RelativeLayout collectButton;
			public RelativeLayout playButton;
			public TextView playText;
			public TextView downloadText;
		}
	}

	/**
	 * 设置播放按钮显示文本
	 * @param isPlayAll
	 */
	void setPlayButtonText(boolean isPlayAll){
		// true shows play_album, and false shows download_album.
		this.playAlbumButton.setText(isPlayAll?R.string.play_album:R.string.download_album);
	}

	/**
	 * 加载活动第一页
	 */
	private void loadFirstPage(){
	    // For a playable album this only sets allowLoad. Otherwise it asks for page 1, 20 items,
	    // of the toy's feed, and the reply goes to AlbumFavoriteCheckCallback.
	    long id = UserSession.getCurrentToyId();
		// A toy id of 0 loads nothing.
		if (id != 0L){
	        if (isPlayable())
	        {
	            this.allowLoad = true;
	        }
	        else //显示已经加入的音频
	        {
				ToyApi.ItemApi.listToyFeed(id,1,20,new AlbumFavoriteCheckCallback(this));
	        }
	    }
	}

    /**
     * For example, source 1 is not playable, source 0 with type 5 is not playable, and source 0
     * with type 3 is playable.
     */
    private boolean isPlayable(){
        // Playable unless source is 1 or the album type is 5; throws if album is null.
        return (album.source != 1 && album.albumType != 5);
    }
}// end of FragAlbumDetail
