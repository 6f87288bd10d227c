/*
 * Uploads a batch of local music files into an album, one file at a time, while showing each
 * item's status in a list. The caller builds the arguments with buildUploadArgs, which stores the
 * items as JSON. initView decodes them into UploadItems, and initData starts the chain at index 0.
 * Each step marks the item as in progress and uploads the file. The upload callback leads to
 * submitMediaItem and finally onItemUploaded, which either starts the next index or closes the
 * pick screens once the last index completes. The back key and the title's left button are guarded
 * while uploading.
 */
package com.nd.hellotoy.fragment.square;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cy.widgetlibrary.base.ActivityStack;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.google.gson.Gson;
import com.nd.base.DensityUtils;
import com.nd.hellotoy.bs.process.FileUploader;
import com.nd.hellotoy.bs.process.LocalMusicScanner.MusicItem;
import com.nd.hellotoy.fragment.album.FragUploadMedia;
import com.nd.hellotoy.fragment.square.FragCreateAlbumDetail.ItemMediaUploading;
import com.nd.hellotoy.fragment.square.FragCreateAlbumDetail.UploadItem;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragCustomUploadAlbum extends FragCustomAlbumMediaList {
    /**
     * Both keys are written by buildUploadArgs and must match what initView and the base class
     * read.
     */
    private static final String UPLOAD_ITEMS_KEY = "upload_items";
    private static final String ALBUM_INFO_KEY2 = "albumInfo_obj";

    private ListView uploadListView;
    private TextView saveButton;
    UploadItemAdapter uploadAdapter;
    boolean uploading = false;
    /**
     * Set only after the last item has reported. Together with uploading, it controls whether back
     * is blocked.
     */
    boolean uploadFinished = false;
    List<UploadItem> uploadItems = new ArrayList<UploadItem>();
    /**
     * Fixed when the arguments are parsed. onItemUploaded compares an index against uploadCount -
     * 1 to detect the end of the chain.
     */
    private int uploadCount = 0;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_local_custom_album_detail;
    }

    /**
     * Builds the arguments carrying the items to upload and the target album;
     * returns null when there is nothing to upload.
     */
    public static Bundle buildUploadArgs(List<MusicItem> list, MsgEntity.AlbumInfo albumInfo) {
        Bundle args = new Bundle();
        // A null or empty list returns null without checking albumInfo, so an empty list with a
        // null album does not throw.
        if (list == null || list.size() == 0) {
            args = null;
        } else {
            Gson gson = new Gson();
            args.putString(UPLOAD_ITEMS_KEY, gson.toJson(list));

            if (albumInfo != null) {
                // The album is stored as its toJson form. A non-empty list with a null album
                // throws instead of returning a bundle.
                args.putSerializable(ALBUM_INFO_KEY2, albumInfo.toJson());
            } else {
                throw new RuntimeException("album info should not be null");
            }
        }

        return args;
    }

    @Override
    protected void initView(View root, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(root, inflater, container, savedInstanceState);

        if (getArguments() != null && getArguments().containsKey(UPLOAD_ITEMS_KEY)) {
            String line = getArguments().getString(UPLOAD_ITEMS_KEY);
            Gson gson = new Gson();
            // The type token carries the generic list type so that Gson builds MusicItem elements
            // rather than plain maps.
            List<MusicItem> items = gson.fromJson(line, new AlbumItemListTypeToken(this).getType());

            for (MusicItem item : items) {
                uploadItems.add(new UploadItem(item));
            }

            uploadCount = uploadItems.size();
        }

        saveButton = (TextView) findView(R.id.btnSave);
        uploadListView = (ListView) findView(R.id.lvUploadList);

        saveButton.setOnClickListener(new UploadStartClickListener(this));
        uploadAdapter = new UploadItemAdapter(activity, uploadItems);
        // The button only shows a wait message; it is hidden once the last item finishes.
        saveButton.setText("等待上传结束");

        uploadListView.setAdapter(uploadAdapter);

        titleView.setTxtLeftClickListener(new UploadGuardClickListener(this));
        // Lists with more than three items are capped at 160dp. With four items the list is 160dp
        // tall; with three it keeps its layout height.
        if (uploadItems.size() > 3) {
            ViewGroup.LayoutParams params = uploadListView.getLayoutParams();
            if (params != null) {
                params.height = DensityUtils.dp2px(160);
                uploadListView.setLayoutParams(params);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        uploading = true;
        // startUpload(0) reads the first item, so at least one upload item must have been parsed
        // from the arguments.
        startUpload(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed only while an upload is running and not finished. Every other key goes
        // to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && !uploadFinished && uploading) {
            DimenUtils.showToast("正在上传媒体，请耐心等待");
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    class UploadItemAdapter extends ItemListAdapter<UploadItem> {

        public UploadItemAdapter(Context context, List<UploadItem> items) {
            super(context, items);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent, UploadItem item) {
            ItemMediaUploading view;

            if (convertView == null) {
                view = new ItemMediaUploading(context);
            } else {
                // Reuse assumes every row view this adapter produced is an ItemMediaUploading.
                view = (ItemMediaUploading) convertView;
            }

            view.bindItem(item);
            return view;
        }
    }

    void deleteMediaItem(long mediaId, final int index) {
        // The callback is given the item index so the reply can be mapped back to its row.
        ToyApi.ActivityApi.getActivity(albumInfo.albumId, mediaId,
                new UploadAlbumCallback(this, index));
    }

    void onItemUploaded(boolean success, int index) {
        // Status 1 is set when an upload starts, 2 marks success and 3 marks failure.
        uploadItems.get(index).status = success ? 2 : 3;
        uploadAdapter.notifyDataSetChanged();
        // A failure does not stop the chain. With three items, a failed index 1 is marked 3 and
        // index 2 still starts. Only the last index triggers the finish steps.
        if (index == uploadCount - 1) {
            // upload finished
            ActivityStack.getInstance().finishFragment(FragChooseAlbum.class);
            ActivityStack.getInstance().finishFragment(FragUploadMedia.class);
            saveButton.setVisibility(View.GONE);
            DimenUtils.showToast("上传完成");

            uploadFinished = true;
        } else {
            startUpload(index + 1);
        }
    }

    /**
     * Runs one step of the sequential chain; the next index starts only from onItemUploaded.
     */
    private void startUpload(final int index) {
        UploadItem item = uploadItems.get(index);
        item.status = 1;
        uploadAdapter.notifyDataSetChanged();

        File file = new File(item.path);
        if (!file.exists()) {
            // A missing file fails at once and synchronously calls onItemUploaded, which moves on
            // to the next index in the same call stack.
            onItemUploaded(false, index);
        } else {
            FileUploader.upload(file, 2, new UploadMediaCallback(this, index));
        }
    }


    void submitMediaItem(int index, String downloadUrl) {
        UploadItem item = uploadItems.get(index);

        // Sends the item's file name, the uploaded URL, a fixed "-1011" value, the album type and
        // the duration cut to whole seconds. AddMediaCallback receives the index to continue the
        // chain.
        ToyApi.FriendApi.addFriendRequest(
                item.fileName,
                downloadUrl,
                "-1011",
                albumInfo.albumType,
                (int)item.durSeconds,
                new AddMediaCallback(this, index));
    }
}
