/*
 * Shows one album's tracks for the current toy, with a collect button and a play button on each
 * row. initData parses the AlbumInfo JSON that createArgs stored, sets up the title bar and the
 * adapter, and, if an album was parsed, shows its icon and name and calls loadTracks. loadTracks
 * fetches the tracks through ToyApi.ItemApi.getToyTrend. Each server request passes a callback
 * that is given this fragment, so the replies update the fields here. Row buttons carry their
 * position as a tag for the shared listeners, and collect labels come from two lists taken from
 * MessageCache when the fragment is built.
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

public class FragAlbumDownloadDetail  extends BaseFragment implements View.OnClickListener {
	public static final String ALBUM_INFO_KEY = "albumInfo_obj"; // 跳转后 bundle 的key

	private CustomTitleView titleView;
	private ImageView iconView;
	private TextView titleText;
	TextView itemCountText;
	private PullToRefreshListView listView;
	private RelativeLayout switchAlbumView;
	private TextView playAlbumButton;
	/**
	 * This stays null until initData parses the arguments. downloadTrack and refreshCollection
	 * read it without a check.
	 */
	MsgEntity.AlbumInfo album = null;
	/**
	 * Holds the adapter's rows, indexed by row position. It is filled through the callbacks that
	 * hold this fragment.
	 */
	ArrayList<MsgEntity.DownloadMedia> tracks = new ArrayList<MsgEntity.DownloadMedia>();
	/**
	 * Used for the collect label of mediaType 0 tracks. The next list covers mediaType 1.
	 */
	ArrayList<MsgEntity.DownloadMedia> localCollected = MessageCache.getInstance().getPages();
	ArrayList<MsgEntity.DownloadMedia> onlineCollected = MessageCache.getInstance().getPageList();

	DownloadTrackAdapter adapter;
	com.cy.widgetlibrary.view.content.LoadingDialog waitDialog = null;
	boolean allowLoad = true;

	/**
	 * Each listener is given this fragment. The first two go on the row buttons, and the third
	 * goes on the album switch view.
	 */
	private View.OnClickListener collectClickListener = new AlbumDownloadCollectClickListener(this);
	private View.OnClickListener playClickListener = new AlbumDownloadPlayClickListener(this);
	private View.OnClickListener switchClickListener = new DownloadDetailPlayClick(this);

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
		itemCountText = (TextView)findView(R.id.tvAblumItemCount);
		listView = (PullToRefreshListView) findView(R.id.lvList);
        switchAlbumView = (RelativeLayout) findView(R.id.imgSwitchAlbum);
		playAlbumButton = (TextView) findView(R.id.tvPlayAlbum);

		waitDialog = new com.cy.widgetlibrary.view.content.LoadingDialog(activity);

	}// end of initView

	@Override
	protected void initData(Bundle savedInstanceState) {
		// 获取专辑定义
		Bundle args = this.getArguments();
		if(args!=null){
			String json = args.getString(ALBUM_INFO_KEY);
			// A missing key and an empty string both leave album null. The screen is still set up,
			// but no tracks are requested.
			if(!TextUtils.isEmpty(json)){
				album = MsgEntity.AlbumInfo.fromJson(json);
			}
		}// end of if 

		titleView.getTxtLeft().setVisibility(View.INVISIBLE);
		titleView.setTitle(R.string.album_detail);
		titleView.setTxtLeftIcon(R.drawable.icon_arrow_left);
		titleView.setTxtLeftClickListener(new DownloadDetailBackClickListener(this));

		listView = (PullToRefreshListView) findView(R.id.lvList);
		adapter = new DownloadTrackAdapter();
		listView.setAdapter(adapter);
		// Row taps go to AlbumDownloadItemClickListener, which is given this fragment.
		listView.setOnItemClickListener(new AlbumDownloadItemClickListener(this));

		// getView attaches these listeners every time it binds a row, so rows bound after this
		// point carry them.
		adapter.setCollectListener(this.collectClickListener);
		adapter.setPlayListener(this.playClickListener);
		this.switchAlbumView.setOnClickListener(this.switchClickListener);

		if(album!=null){
			ImageLoaderUtils.getInstance().displayImage(album.icon, iconView);
			titleText.setText(album.name);
			// Only the track list is requested here; no toy feed is fetched.
			this.loadTracks();
		}
	}

	/**
	 * A null media, or one whose mediaId is 0, is ignored before the loading dialog appears. The
	 * id sent is the latest id MessageCache holds for the media's type. AlbumItemRemoveCallback
	 * also gets the media, so the reply is tied to that track.
	 */
	void removeCollection(MsgEntity.DownloadMedia media) {
		if (media == null || media.mediaId == 0){
			return;
		}
		showLoading(ResourceUtils.getString(R.string.wait_hint));
		long userId = MessageCache.getInstance().getLatestId(media.mediaType);
		ToyApi.ActivityApi.joinActivity(userId, media.mediaId, new AlbumItemRemoveCallback(this,media));
	}

	/**
	 * Setting the message shows the wait dialog. The request asks for records of the current toy
	 * for this media id and type.
	 */
	void playTrack(MsgEntity.DownloadMedia media) {
		waitDialog.setMessageResId(R.string.wait_hint);
		ToyApi.ItemApi.getToyRecords(UserSession.getCurrentToyId(), media.mediaId, media.mediaType, new DownloadDetailOnDemandCallback(this));
	}

	/**
	 * Sends one track of this album to the current toy, and DownloadDetailTaskCallback receives
	 * the reply. album must not be null.
	 */
	private void downloadTrack(MsgEntity.DownloadMedia sound){
		ToyApi.ItemApi.pushToy(UserSession.getCurrentToyId(), album.albumId, sound.mediaId, new DownloadDetailTaskCallback(this));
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
		 * Asks for the album's status on the current toy after showing the wait dialog, and
		 * DownloadDetailAddCallback receives the reply.
		 */
		final void refreshCollection(){
			waitDialog.setMessageResId(R.string.wait_hint);
			ToyApi.ItemApi.updateToyStatus(UserSession.getCurrentToyId(), album.albumId, new DownloadDetailAddCallback(this));
		}


		/**
		 * 加载列表 
		 */
		private void loadTracks(){
			// With no album nothing is requested, and tracks stays empty.
			if(album!=null){
				// Loads page 1 with 20 tracks for the current toy and album.
				ToyApi.ItemApi.getToyTrend(UserSession.getCurrentToyId(),album.albumId,1,20,new AlbumDownloadListCallback(this));
			}// end of if
		}
	/**
	 * Supplies one row per entry in tracks, with a name, a collect label and a play control. The
	 * listeners are set from outside before rows are bound.
	 */
	class DownloadTrackAdapter extends BaseAdapter {

		View.OnClickListener collectListener = null;
		View.OnClickListener playListener = null;

		private DownloadTrackAdapter(){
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
		 * Recycled views reuse it and skip the lookups.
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
			// DownloadMedia's equals through contains. Other types keep whatever label the
			// recycled view had.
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
				// The position goes on the button, so the shared listener can find the tapped
				// track in tracks.
				holder.collectButton.setTag(position);
				holder.collectButton.setOnClickListener(collectListener);
			}// end of if

			// Every row shows the play label whatever its download value is.
			holder.playText.setVisibility(View.VISIBLE);
			holder.downloadText.setVisibility(View.GONE);

			if(playListener!=null){
				// As with the collect button, the position tag lets the play listener find the
				// tapped track.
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

}
