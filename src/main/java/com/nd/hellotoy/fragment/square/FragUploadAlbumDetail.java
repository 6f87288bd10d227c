/*
 * Uploads a list of local music files into an album one at a time and shows each item's progress.
 * newArguments serializes the file list and the album info to JSON. initView parses them back into
 * UploadItem rows and fills in the cover and title, and initData starts with item 0. Each item
 * goes to FileUploader with an UploadProgressCallback. submitItem and uploadAlbumItem issue
 * further API calls whose callbacks carry the same position. onItemUploaded advances through the
 * positions until the last one enables the save button. Back is blocked while uploads run.
 */
package com.nd.hellotoy.fragment.square;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.ActivityStack;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.google.gson.Gson;
import com.nd.hellotoy.bs.process.FileUploader;
import com.nd.hellotoy.bs.process.LocalMusicScanner.MusicItem;
import com.nd.hellotoy.fragment.album.FragUploadMedia;
import com.nd.hellotoy.fragment.base.FragMediaListPage;
import com.nd.hellotoy.fragment.square.FragCreateAlbumDetail.ItemMediaUploading;
import com.nd.hellotoy.fragment.square.FragCreateAlbumDetail.UploadItem;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.MsgEntity.AlbumInfo;
import com.nd.toy.api.ToyApi;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FragUploadAlbumDetail extends FragMediaListPage implements View.OnClickListener
{
	private static final String KEY_UPLOAD_ITEMS = "upload_items";
	private static final String KEY_ALBUM_INFO = "album_info";
    private AlbumInfo albumInfo;
    private ImageView coverView;
    private TextView albumTitleView;
    private ListView listView;
    private TextView saveButton;
    private String albumTag;
    private TextView descView;
    private boolean started = false;
    private CustomTitleView titleView;
    
	@Override
	public void onClick(View v)
	{
		// Save does nothing until finished is set. After that it closes FragChooseAlbum and
		// FragUploadMedia in the activity stack before leaving this page.
		if(v == saveButton && finished)
		{
			ActivityStack.getInstance().finishFragment(FragChooseAlbum.class);
			ActivityStack.getInstance().finishFragment(FragUploadMedia.class);
			goBack();
		}
	}
	
	@Override
	protected int getLayoutId2() {
		return R.layout.frag_upload_custom_album;
	}
	
	@Override
	protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle bundle)
	{
		// The Gson type token from UploadItemListType sets the element type of the parsed list.
		// Each MusicItem is wrapped as an UploadItem, and totalCount fixes the number of uploads
		// at this point.
		if(getArguments() != null && getArguments().containsKey(KEY_UPLOAD_ITEMS))
		{		
			String json = getArguments().getString(KEY_UPLOAD_ITEMS);
			Gson gson = new Gson();
			Type collectionType = new UploadItemListType(this).getType();
			@SuppressWarnings("unchecked")
			List<MusicItem> tmps = (List<MusicItem> )gson.fromJson(json, collectionType);
			for (MusicItem tmp : tmps)
			{
				items.add(new UploadItem(tmp));
			}
			totalCount = items.size();
			albumInfo = gson.fromJson(getArguments().getString(KEY_ALBUM_INFO), MsgEntity.AlbumInfo.class);
		}
		titleView = (CustomTitleView)findView(R.id.vTitle);
		coverView = (ImageView)findView(R.id.imgAlbumIcon);
		albumTitleView = (TextView)findView(R.id.tvAlbumTitle);
		saveButton = (TextView) findView(R.id.btnSave);
		listView = (ListView) findView(R.id.lvList);
		saveButton.setOnClickListener(this);
		albumTitleView.setOnClickListener(this);
		adapter = new AlbumUploadAdapter(activity, items);
		// This label stays until the last item is handled; onItemUploaded then replaces it.
		saveButton.setText("等待上传结束");
		listView.setAdapter(adapter);
		if(!TextUtils.isEmpty(albumInfo.icon))
			ImageLoaderUtils.getInstance().displayImage(albumInfo.icon, coverView);
		if(!TextUtils.isEmpty(albumInfo.name))
		{
			albumTitleView.setText(albumInfo.name);
		}
		titleView.setTxtLeftClickListener(new UploadClickListener(this));
	}
	
	@Override
	protected void initData(Bundle bundle) {
		titleView.setTitle("添加到歌单");
		// uploading is set here and never cleared in this class. Together with finished being
		// false, it makes onKeyDown consume back.
		uploading = true;
		uploadItem(0);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean backHandled = false;
		// Back is consumed with a toast while uploads are running and not finished. Otherwise the
		// base class decides, and the result is true if either one handled it.
		if(keyCode == KeyEvent.KEYCODE_BACK && !finished && uploading)
		{
			DimenUtils.showToast("正在上传媒体，请耐心等待");
			backHandled = true;
		}
		backHandled = backHandled || super.onKeyDown(keyCode, event);
		return backHandled;
	}
	AlbumUploadAdapter adapter;
	
	class AlbumUploadAdapter extends ItemListAdapter<UploadItem>
	{
		public AlbumUploadAdapter(Context context, List<UploadItem> items)
		{
			super(context, items);
		}

		@Override
		protected View getItemView(int position, View convertView, ViewGroup parent, UploadItem t) {
			// Reuses the recycled row view when one is given, so every row must be an
			// ItemMediaUploading. bindItem then shows that item's status.
			ItemMediaUploading itemView;
			if(convertView == null)
				itemView = new ItemMediaUploading(context);
			else
				itemView = (ItemMediaUploading) convertView;
			itemView.bindItem(t);
			return itemView;
		}
		
	};
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	public static Bundle newArguments(List<MusicItem> uploadItems, AlbumInfo albumInfo)
	{
		Bundle bundle = new Bundle();
		// A null or empty list returns null instead of a bundle. A null albumInfo throws, but only
		// after the list check, so an empty list with null info still returns null.
		if(uploadItems == null || uploadItems.size() == 0)
			return null;
		String json = new Gson().toJson(uploadItems);
		bundle.putString(KEY_UPLOAD_ITEMS, json);
		if(albumInfo == null)
			throw new RuntimeException("album info should not be null");
		bundle.putString(KEY_ALBUM_INFO, albumInfo.toJson());
		return bundle;
	}
	boolean uploading = false;
	boolean finished = false;
	List<UploadItem> items = new ArrayList<UploadItem>();
	private int totalCount = 0;
	
	/**
	 * Sends the album id and the given id. The position travels in the callback so the result maps
	 * back to its row.
	 */
	void uploadAlbumItem(long id, int position)
	{
		ToyApi.ActivityApi.getActivity(albumInfo.albumId, id, new UploadResultCallback(this, position));
	}
	
	void onItemUploaded(boolean succeed, int position)
	{
		// Status 2 marks success and 3 marks failure; 1 is set when the upload starts. At the last
		// index the chain ends: with 3 items, position 2 sets finished and relabels the save
		// button. Otherwise the next item starts, so this chain runs one upload at a time.
		UploadItem item = items.get(position);
		item.status = succeed ? 2 : 3;
		adapter.notifyDataSetChanged();
		if(position == totalCount - 1)
		{
			saveButton.setText("完成");
			finished = true;
			saveButton.setOnClickListener(this);
		}
		else
			uploadItem(position + 1);
	}
	
	private void uploadItem(int position)
	{
		UploadItem item = items.get(position);
		item.status = 1;
		adapter.notifyDataSetChanged();
		File file = new File(item.path);
		// A missing file is marked failed at once, and the chain moves on without calling
		// FileUploader.
		if(!file.exists())
		{
			onItemUploaded(false, position);
		}
		else
			FileUploader.upload(file, 2, new UploadProgressCallback(this, position));
	}
	
	void submitItem(int position, String fileId)
	{
		UploadItem item = items.get(position);
		// Sends the item's file name, the uploaded file id, the album type and the duration in
		// whole seconds; the int cast drops any fraction of durSeconds. The callback receives the
		// position.
		ToyApi.FriendApi.addFriendRequest(item.fileName, fileId, "-1011", albumInfo.albumType, (int) item.durSeconds, new AddMediaCallback2(this, position));
	}
}
