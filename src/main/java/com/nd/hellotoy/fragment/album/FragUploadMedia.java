/*
 * Lets the user pick local music files: initData copies the result of
 * LocalMusicScanner.queryLocalMusic into mediaList, and the adapter draws each one as an
 * ItemUploadMedia row. A tap on a row flips that item's isSelected flag and redraws the list, and
 * getSelectedMedia gathers the flagged items. The title bar's "next" text and long presses on rows
 * are handled by listener objects given this fragment. Playback is stopped in onStop.
 */
package com.nd.hellotoy.fragment.album;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.cy.widgetlibrary.view.content.LoadingDialog;
import com.nd.famlink.R;
import com.nd.hellotoy.bs.process.LocalMusicScanner;
import com.nd.hellotoy.bs.process.LocalMusicScanner.MusicItem;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.view.content.ItemUploadMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName FragUploadMedia
 * @Description 上传媒体文件界面
 * 
 */
public class FragUploadMedia extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	/** 媒体文件列表 */
	private ListView listView;
	private CustomTitleView titleView;
	private RelativeLayout emptyView;
	private ImageView emptyImage;

	/** 等待对话框 */
	LoadingDialog waitDialog;

	/** 列表Adapter */
	private UploadMediaAdapter adapter;

	/** 本地媒体文件列表 */
	ArrayList<MusicItem> mediaList = new ArrayList<MusicItem>();

	@Override
	protected int getLayoutId2() {
		return R.layout.frag_upload_media;
	}

	@Override
	protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.listView = (ListView) findView(R.id.lvList);
		this.titleView = (CustomTitleView) findView(R.id.vTitle);
		this.emptyView = (RelativeLayout) findView(R.id.view_empty);
		this.emptyImage = (ImageView) findView(R.id.view_empty_img);
		// With no rows in mediaList the list shows the empty view in their place.
		this.listView.setEmptyView(emptyView);
		this.listView.setOnItemClickListener(this);
		this.waitDialog = new LoadingDialog(activity);
		titleView.setTitle("选择文件");
		titleView.setTxtRightText("下一步");
		titleView.setTxtRightClickListener(new ChooseAlbumClickListener(this));
		listView.setOnItemLongClickListener(new UploadMediaLongClickListener(this));
	}

	@Override
	public void onStop() {
		super.onStop();
		// Playback is stopped in onStop, so it ends whenever the fragment stops being visible, not
		// only when it is destroyed.
		VoicePlayer.stop();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		this.adapter = new UploadMediaAdapter(activity, mediaList);
		this.listView.setAdapter(adapter);
		emptyImage.setImageResource(R.drawable.no_collect_data);
		this.emptyView.setOnClickListener(this);

		// A null scan result leaves mediaList empty, so the empty view stays on screen.
		ArrayList<MusicItem> list = LocalMusicScanner.getInstance().queryLocalMusic();
		if (list != null) {
			this.mediaList.addAll(list);
			this.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or past the end of mediaList are ignored, so a click there changes nothing.
		if (position < mediaList.size()) {
			MusicItem item = mediaList.get(position);
			// Each tap flips the flag, so two taps on the same row leave it unselected again.
			item.isSelected = !item.isSelected;
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 获取当前选中的媒体
	 */
	final List<MusicItem> getSelectedMedia() {
		List<MusicItem> result = new ArrayList<MusicItem>();
		for (MusicItem item : mediaList) {
			if (item.isSelected) {
				result.add(item);
			}
		}
		return result;
	}

	public class UploadMediaAdapter extends ItemListAdapter<MusicItem> {

		public UploadMediaAdapter(Context context, List<MusicItem> items) {
			super(context, items);
		}

		@Override
		protected View getItemView(int position, View convertView, ViewGroup parent, MusicItem item) {
			ItemUploadMedia view;
			// A new row view is made only when none is recycled; bindItem then fills either kind
			// from the item.
			if (convertView == null) {
				view = new ItemUploadMedia(activity);
				convertView = view;
			} else {
				view = (ItemUploadMedia) convertView;
			}
			view.bindItem(item);
			return convertView;
		}

	}

	/**
	 * Created when the fragment is constructed and handed this fragment.
	 */
	View.OnClickListener nextClickListener = new UploadClickListener(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
