/*
 * For the album id passed in its arguments, lists media entries in a pull-to-refresh list and
 * marks those whose ids are in selectedIds. initData returns without an adapter when there are no
 * arguments or the album id is -1; otherwise it attaches the adapter and sends a list request
 * whose callback is given this fragment. A tap on a row sends ActivityApi.getActivity with the
 * album id and that row's mediaId to a callback that holds the media. Arguments are built with
 * newArguments.
 */
package com.nd.hellotoy.fragment.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.cy.widgetlibrary.base.fragment.FragTitleListBase;
import com.cy.widgetlibrary.view.content.LoadingDialog;
import com.nd.famlink.R;
import com.nd.base.DensityUtils;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.content.ItemLocalMedia;
import com.nd.toy.api.MsgEntity.MediaDetail;
import com.nd.toy.api.ToyApi.ActivityApi;
import com.nd.toy.api.ToyApi.FriendApi;

import java.util.ArrayList;

/**
 * @Description 用户已上传资源Fragment
 * 
 */
@Deprecated
public class FragUserAlreadUploadMedia extends FragTitleListBase  implements AdapterView.OnItemClickListener {

	private static final String ALBUM_ID_KEY = "album_Id";
	private static final String ALBUM_NAME_KEY = "album_name";
	private String albumName = "";
	private long albumId = -1;
	/**
	 * Read once, when the fragment is constructed.
	 */
	private long userId = UserSession.getUserId();
	/** 等待对话框 */
	LoadingDialog waitDialog;
	/** 列表Adapter */
	UploadedMediaAdapter adapter;
	/** 存储所有歌曲列表 */
	ArrayList<MediaDetail> mediaList = new ArrayList<MediaDetail>();
	
	/** 专辑中已有的资源 */
	ArrayList<Long> selectedIds = new ArrayList<Long>();
	
	@Override
	protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.initView(rootView, inflater, container, savedInstanceState);
		refreshListView.setOnItemClickListener(this);
		waitDialog = new LoadingDialog(activity);
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		if (getArguments() == null) {
			return;
		}
		try {
			// Bundle.getLong gives 0 when the key is missing, so the -1 check below only stops an
			// album id that was stored as -1.
			albumId = getArguments().getLong(ALBUM_ID_KEY);
			titleBar.setTitle(albumName);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		if (albumId == -1) {
			return;
		}
		// The adapter reads mediaList and selectedIds directly, so it shows changes to them only
		// after notifyDataSetChanged.
		adapter = new UploadedMediaAdapter();
		refreshListView.setAdapter(adapter);
		FriendApi.listFriends("-1011",-1011,new AlreadyUploadedCallback(this));
	}

	/**
	 * Puts the album id and album name under the keys this class reads its arguments from.
	 */
	public static Bundle newArguments(long albumId, String albumName) {
		Bundle b = new Bundle();
		b.putLong(ALBUM_ID_KEY, albumId);
		b.putString(ALBUM_NAME_KEY, albumName);
		return b;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row positions are one ahead of mediaList, so position 1 maps to index 0.
		MediaDetail mediaDetail = mediaList.get(position -1);
		if (mediaDetail == null) {
			return;
		}
		
		waitDialog.setMessage(ResourceUtils.getString(R.string.wait_hint));
		ActivityApi.getActivity(albumId, mediaDetail.mediaId, new AddMediaCallback(this, mediaDetail));
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		VoicePlayer.stop();
	}

	 public class UploadedMediaAdapter extends BaseAdapter {
		public UploadedMediaAdapter() {
			
		}
		@Override
		public int getCount() {
			return mediaList.size();
		}

		@Override
		public Object getItem(int position) {
			return mediaList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemLocalMedia item;
			if (null == convertView) {
				item = new ItemLocalMedia(activity);
				convertView = item;
			} else {
				item = (ItemLocalMedia) convertView;
			}
			MediaDetail detail = mediaList.get(position);
			// The icon is set to 20 dp square on each bind, for example 40 px on a screen with
			// density 2.
			ViewGroup.LayoutParams layoutParams = item.likeIcon.getLayoutParams();
			layoutParams.height = DensityUtils.dp2px(20);
			layoutParams.width = DensityUtils.dp2px(20);
			item.likeIcon.setLayoutParams(layoutParams);
			// A media id found in selectedIds shows the checked icon, and any other id shows the
			// add icon.
			if (!selectedIds.contains(detail.mediaId)) {
				item.likeIcon.setImageResource(R.drawable.add_toy_group_normal);
			} else {
				item.likeIcon.setImageResource(R.drawable.check_selected);
			}
			// The tag holds the row position so a click handler can find the matching entry in
			// mediaList.
			item.likeIcon.setTag(position);
			item.nameView.setText(detail.name);
			return convertView;
		}
	}
	
}
