/*
 * Lists the user's albums of the type given in the arguments, using ActivityApi.searchActivities,
 * and opens FragUserUploadMediaList for a tapped album. The bottom bar opens a name popup whose
 * listener is given this fragment, and createAlbum sends a create request with that name and the
 * current album type. showAlbumMenu offers one delete item, confirmed through a listener that
 * holds the album. The album list is shared with the adapter, and the title bar is shown only when
 * the standAlone flag is set.
 */
package com.nd.hellotoy.fragment.album;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.base.fragment.FragNoTitleListBase;
import com.cy.widgetlibrary.view.PopupMenuWindow;
import com.cy.widgetlibrary.view.PopupMenuItem;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.cy.widgetlibrary.view.content.LoadingDialog;
import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.BackgroundDrawables;
import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.hellotoy.view.content.ItemAlbum;
import com.nd.toy.api.MsgEntity.AlbumInfo;
import com.nd.toy.api.ToyApi.ActivityApi;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 用户自定义专辑列表
 * 
 */
public class FragUserDefineAlbumList extends FragNoTitleListBase implements View.OnClickListener, AdapterView.OnItemClickListener {

	public static final String ALBUM_TYPE_KEY = "str_album_ype";
	private ImageView emptyImage;
	private LinearLayout bottomLayout;
	private RelativeLayout emptyLayout;
	/** 等待对话框 */
	LoadingDialog waitDialog;
	/** 列表Adapter */
	AlbumListAdapter adapter;
	/** 当前登录的用户ID */
	private long userId = UserSession.getUserId();
	/** 存储所有专辑的列表 */
	ArrayList<AlbumInfo> albums = new ArrayList<AlbumInfo>();
	/** 当前条目的类型 */
	int albumType = -1;
	private static final String STAND_ALONE_KEY = "stand_alone";
	private boolean standAlone = false;
	
	@Override
	protected int getLayoutId2() {
		return R.layout.frag_user_define_album_list;
	}

	@Override
	protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.initView(rootView, inflater, container, savedInstanceState);
		bottomLayout = (LinearLayout) findView(R.id.llBottom);
		emptyLayout = (RelativeLayout) findView(R.id.view_empty);
		emptyImage = (ImageView) findView(R.id.view_empty_img);
		refreshListView.setOnItemClickListener(this);
		bottomLayout.setBackgroundDrawable(BackgroundDrawables.bottomBarBackground());
		this.bottomLayout.setOnClickListener(this);
		waitDialog = new LoadingDialog(activity);
		refreshListView.getRefreshableView().setOnItemLongClickListener(new AlbumDefineLongClickListener(this));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		if (getArguments() == null) {
			return;
		}
		// getInt gives 0 when the key is missing, so albumType moves from -1 to 0 here in that
		// case.
		albumType = getArguments().getInt(ALBUM_TYPE_KEY);
		try {
			// A missing flag reads as false, so the title bar stays hidden unless newArguments set
			// it to true.
			standAlone = getArguments().getBoolean(STAND_ALONE_KEY);
		} catch (Exception e) {
		}
		adapter = new AlbumListAdapter(activity, albums);
		refreshListView.setAdapter(adapter);
		emptyImage.setImageResource(R.drawable.no_collect_data);
		this.emptyLayout.setOnClickListener(this);

		loadAlbums();
		CustomTitleView title = (CustomTitleView) findView(R.id.vTitle);
		// The title is set and shown only in stand-alone mode; otherwise the title view keeps its
		// layout visibility.
		if (standAlone) {
			title.setTitle("我的上传");
			title.setVisibility(View.VISIBLE);
		}
	}

	private void loadAlbums() {
		// The request uses the current albumType, so initData must read it from the arguments
		// first; the callback is given this fragment.
		ActivityApi.searchActivities("1", albumType, 0, null, new AlbumListCallback2(this));
	}

	void createAlbum(String albumName) {
		waitDialog.setMessageResId(R.string.wait_hint);
		// The new album gets the given name and the current albumType, and the callback keeps the
		// name.
		ActivityApi.createActivity(albumName,
				"http://img2.bdstatic.com/static/home/widget/search_box_home/shitu/images/mark_b68ff2e.png", "-1011",
				albumType, 1, new CreateAlbumCallback(this, albumName));
	}

	void showAlbumMenu(View view, final AlbumInfo item) {
		PopupMenuWindow menu = new PopupMenuWindow(activity,true);
		// The menu holds one item, with id 0, and a click on it is passed to a confirm listener
		// tied to this album.
		menu.addItem(new PopupMenuItem(0, "删除", 0));
		menu.setOnItemClickListener(new DeleteAlbumConfirmListener(this, item));
		menu.show(view);
	}

	/**
	 * Sets only the album type, so standAlone is read as false; newArguments sets both values.
	 */
	public FragUserDefineAlbumList withAlbumType(int albumType) {
		Bundle bundle = new Bundle();
		bundle.putInt(ALBUM_TYPE_KEY, albumType);
		setArguments(bundle);
		return this;
	}
	
	public static Bundle newArguments(int albumType, boolean standAlone) {
		Bundle b = new Bundle();
		b.putInt(FragUserDefineAlbumList.ALBUM_TYPE_KEY, albumType);
		b.putBoolean(STAND_ALONE_KEY, standAlone);
		return b;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row positions are one ahead of albums, so position 1 opens index 0.
		AlbumInfo albumInfo = albums.get(position - 1);
		if (albumInfo == null) {
			return;
		}
		// The album's id, name and type are passed on so the next screen can show that album's
		// media.
		startFragment(FragUserUploadMediaList.class, FragUserUploadMediaList.newArguments(albumInfo.albumId, albumInfo.name, albumInfo.albumType));
	}
	
	@Override
	public void onClick(View v) {
		// Only the bottom bar's id is handled, and clicks on any other view do nothing.
		switch (v.getId()) {
	
		case R.id.llBottom:
			GroupNameEditPopup mjPopup = new GroupNameEditPopup(activity, new AlbumNameInputListener(this));
			mjPopup.show(getString(R.string.create_album_suc));
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	class AlbumListAdapter extends ItemListAdapter<AlbumInfo>{

		public AlbumListAdapter(Context context, List<AlbumInfo> items) {
			super(context, items);
		}

		@Override
		protected View getItemView(int position, View convertView, ViewGroup parent, AlbumInfo albumInfo) {
			ItemAlbum uploadAlbum;
			// A new ItemAlbum is created only when there is no recycled row; otherwise the
			// recycled one is cast and reused.
			if (convertView == null) {
				uploadAlbum = new ItemAlbum(context);
			}else {
				uploadAlbum = (ItemAlbum) convertView;
			}
			uploadAlbum.mediaNameView.setText(albumInfo.name);
			return uploadAlbum;
		}
		
	}
	
}
