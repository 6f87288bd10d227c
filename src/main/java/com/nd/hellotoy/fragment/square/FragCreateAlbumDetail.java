/*
 * Screen for building a custom album, or for adding to an existing one when albumId is above zero,
 * from local audio files and from media already on the server. The arguments carry one of these
 * lists as Gson JSON, and initView turns it into UploadItem rows that UploadItemAdapter shows
 * through ItemMediaUploading. Saving first checks the name. With no rows it creates the album at
 * once. Otherwise it works through the rows one at a time with uploadItemAt and onItemUploaded,
 * collects server media ids in mediaIds, and after the last row creates the album with those ids
 * joined by commas. The uploading and uploadDone flags block the back key and repeat saves while a
 * run is in progress.
 */
package com.nd.hellotoy.fragment.square;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.ActivityStack;
import com.cy.widgetlibrary.base.BaseView;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.google.gson.Gson;
import com.nd.base.DensityUtils;
import com.nd.entity.MediaItem2;
import com.nd.hellotoy.bs.process.FileUploader;
import com.nd.hellotoy.bs.process.LocalMusicScanner;
import com.nd.hellotoy.fragment.album.FragUploadMedia;
import com.nd.hellotoy.fragment.base.FragMediaListPage;
import com.nd.hellotoy.utils.binding.IconManager;
import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.album.request.UpdateAlbum;
import com.nd.toy.api.net.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragCreateAlbumDetail extends FragMediaListPage implements View.OnClickListener {
    /**
     * Argument keys. initView checks UPLOAD_ITEMS_KEY first, so when both keys are present the
     * already-uploaded list is ignored.
     */
    private static final String UPLOAD_ITEMS_KEY = "upload_items";
    private static final String ALREADY_UPLOADED_KEY = "already_uploaded";
    private View musicLayout;
    private View storyLayout;
    private ImageView musicIcon;
    private ImageView storyIcon;
    TextView albumTitleView;
    TextView saveButton;
    private ListView listView;
    UploadItemAdapter uploadAdapter;
    private CustomTitleView titleView;
    ImageView albumIcon;
    TextView shareView;
    /**
     * Picks the privacy constant in both saveAlbum and submitAlbum; addShareAction sets it to true
     * to match the checked tick icon.
     */
    boolean shareSelected = false;
    /**
     * Cover image URL sent with every createActivity call and shown in albumIcon by initView.
     */
    String iconUrl = "http://files.example/v1/fs/icon/logo/icon-cd.png";
    /**
     * Zero or less means a new album: the title reads as creating, the type toggles respond and
     * save runs saveAlbum. Above zero, the type is locked and save only goes back once uploadDone
     * is set.
     */
    long albumId = 0;
    private int albumType = 1;
    /**
     * uploading is set when a save starts. uploadDone is set when the last row finishes or a file
     * is missing. Together they gate the back key and repeat taps on save.
     */
    boolean uploading = false;
    boolean uploadDone = false;
    /**
     * Row indexes into this list identify items through the upload chain and are handed to the
     * upload and save callbacks, so the list's order must stay fixed during a run.
     */
    List<UploadItem> uploadItems = new ArrayList<>();
    private List<MediaItem2> uploadedMediaList;
    /**
     * Server ids appended as rows complete; because rows are processed one after another, the
     * order matches the list order.
     */
    private List<Long> mediaIds = new ArrayList<>();

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_create_custom_album;
    }

    /**
     * Serializes the scanned files to JSON under UPLOAD_ITEMS_KEY. For a null or empty list it
     * returns null instead of an empty Bundle.
     */
    public static Bundle buildUploadItemsArgs(List<LocalMusicScanner.MusicItem> items) {
        Bundle args = new Bundle();
        if (items != null && items.size() != 0) {
            Gson gson = new Gson();
            String listJson = gson.toJson(items);
            args.putString(UPLOAD_ITEMS_KEY, listJson);
        } else
            args = null;

        return args;
    }

    /**
     * Same as buildUploadItemsArgs but for server media under ALREADY_UPLOADED_KEY; these become
     * PENDING rows that skip the file upload.
     */
    public static Bundle buildUploadedArgs(List<MediaItem2> list) {
        Bundle args = new Bundle();
        if (list != null && list.size() != 0) {
            Gson gson = new Gson();
            String listJson = gson.toJson(list);
            args.putString(ALREADY_UPLOADED_KEY, listJson);
        } else
            args = null;

        return args;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Gson gson;
        String listJson;
        List<MediaItem2> uploadedList;
        // Only one source is read. Without arguments the list stays empty, and saving then creates
        // an album without uploads.
        if (getArguments() != null && getArguments().containsKey(UPLOAD_ITEMS_KEY)) {
            listJson = getArguments().getString(UPLOAD_ITEMS_KEY);
            gson = new Gson();
            // The type object tells Gson the element class of the list; with a raw List, Gson
            // would build maps instead of MusicItem objects.
            List<LocalMusicScanner.MusicItem> items = gson.fromJson(listJson, new AlbumItemListType(this).getType());
            for (LocalMusicScanner.MusicItem item : items) {
                UploadItem uploadItem = new UploadItem(item);
                uploadItems.add(uploadItem);
            }
        } else if (getArguments() != null && getArguments().containsKey(ALREADY_UPLOADED_KEY)) {
            listJson = getArguments().getString(ALREADY_UPLOADED_KEY);
            gson = new Gson();
            uploadedList = gson.fromJson(listJson, new MediaItemListType(this).getType());
            for (MediaItem2 item : uploadedList) {
                UploadItem uploadItem = new UploadItem(item);
                uploadItems.add(uploadItem);
            }

        }

        titleView = (CustomTitleView) findView(R.id.vTitle);
        albumIcon = (ImageView) findView(R.id.imgAlbumIcon);
        musicLayout = findView(R.id.musicLayout);
        storyLayout = findView(R.id.storyLayout);
        musicIcon = (ImageView) findView(R.id.ivTypeMusic);
        storyIcon = (ImageView) findView(R.id.ivTypeStory);
        albumTitleView = (TextView) findView(R.id.tvAlbumTitle);
        saveButton = (TextView) findView(R.id.btnSave);
        listView = (ListView) findView(R.id.lvList);
        // Music is the default; saveAlbum and submitAlbum map musicLayout's selected state to type
        // 1 and anything else to 0.
        musicLayout.setSelected(true);
        musicLayout.setOnClickListener(this);
        storyLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        albumTitleView.setOnClickListener(this);
        // The adapter is built on the same uploadItems list, so status changes made to items
        // appear after notifyDataSetChanged.
        uploadAdapter = new UploadItemAdapter(activity, uploadItems);
        saveButton.setText("创建歌单");
        listView.setAdapter(uploadAdapter);
        titleView.setTxtLeftClickListener(new SaveClickListener(this));
        ImageLoaderUtils.getInstance().displayImage(iconUrl, albumIcon);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while a run is active. After completion or a failure, uploadDone
        // lets it through.
        if (keyCode == KeyEvent.KEYCODE_BACK && !uploadDone && uploading) {
            DimenUtils.showToast("正在上传媒体，请耐心等待");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // albumId only changes the title text here.
        if (albumId > 0) {
            titleView.setTitle("添加到歌单");
        } else {
            titleView.setTitle("新建歌单");
        }
        addShareAction();
        albumIcon.setOnClickListener(new NoUploadClickListener(this));
    }


    @Override
    public void onImagePicked(String path) {
        // Shows a loading indicator, then hands the picked file and a listener bound to this
        // fragment to IconManager.
        showLoading("上传图片..");
        IconManager.getInstance().downloadIcon(new File(path), new CoverImageUploadListener(this));
    }

    /**
     * 校验歌单名称，无待上传媒体时直接创建歌单，否则开始逐个上传
     */
    private void saveAlbum() {
        String album = albumTitleView.getText().toString();
        if (TextUtils.isEmpty(album)) {
            DimenUtils.showToast("歌单名称不能为空哦~");
            return;
        }
        // Type and privacy are read again in submitAlbum, so changes made while uploads run reach
        // the final request.
        albumType = musicLayout.isSelected() ? 1 : 0;
        int privacy = shareSelected ? UpdateAlbum.SOURCE_PRIVATE : UpdateAlbum.SOURCE_PUBLIC;

        // With nothing to upload, the album is created immediately, passing the literal "-1011"
        // where submitAlbum passes the joined media ids.
        if (uploadItems.size() == 0) {
            showLoadingById(R.string.wait_hint);
            uploading = true;
            ToyApi.ActivityApi.createActivity(album, iconUrl, "-1011", albumType, privacy, new AlbumCreateResultCallback(this));
        } else {
            // Ignores taps while a run is active. Once uploadDone is set, a new tap restarts the
            // chain from index 0.
            if (uploading && !uploadDone) {
                return;
            }
            uploading = true;
            saveButton.setText("等待上传结束...");
            uploadItemAt(0);
        }
    }

    private void addShareAction() {
        shareView = new TextView(activity);
        shareView.setGravity(android.view.Gravity.CENTER_VERTICAL);
        shareView.setSingleLine();
        shareView.setText("分享");
        shareView.setTextColor(android.graphics.Color.WHITE);
        shareView.setCompoundDrawablePadding(DensityUtils.dp2px(8));
        shareView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tick_checked, 0, 0, 0);
        shareSelected = true;
        titleView.addCustomView(shareView, CustomTitleView.ViewAddDirection.left, new PublicToggleClickListener(this));

        // A new view normally gets layout params only when it is added to a parent, so the margin
        // is set after addCustomView; the checks cover a parent that supplies none or non-margin
        // params.
        ViewGroup.LayoutParams params = shareView.getLayoutParams();
        if (params != null && params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            marginParams.rightMargin = DensityUtils.dp2px(10);
            shareView.setLayoutParams(marginParams);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == musicLayout) {
            // The type can only be switched while creating a new album.
            if (albumId <= 0) {
                musicLayout.setSelected(true);
                storyLayout.setSelected(false);
            }
        } else if (v == storyLayout) {
            if (albumId <= 0) {
                musicLayout.setSelected(false);
                storyLayout.setSelected(true);
            }
        } else if (v == saveButton) {
            // For an existing album, save acts as a close button and does nothing until
            // uploadDone.
            if (albumId <= 0)
                saveAlbum();
            else if (uploadDone)
                goBack();
        } else if (v == albumTitleView) {
            editAlbumName();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 编辑歌单名称
     */
    private void editAlbumName() {
        GroupNameEditPopup popup = new GroupNameEditPopup(activity, new AlbumNameInputListener(this));
        String content = albumTitleView.getText().toString();
        popup.showEditor("歌单名称", "请输入歌单名", content);
    }

    /**
     * Appends without deduplication, so a restarted run adds ids again after the earlier ones.
     */
    void recordMediaId(long mediaId, int itemIndex) {
        mediaIds.add(Long.valueOf(mediaId));
    }

    public static class ItemMediaUploading extends BaseView {
        private TextView nameView;
        private ImageView iconView;
        private TextView statusView;

        public ItemMediaUploading(Context context) {
            super(context);
        }

        public ItemMediaUploading(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_media_uploading;
        }

        @Override
        protected void initViews() {
            statusView = (TextView) findView(R.id.tvUploadStatus);
            nameView = (TextView) findView(R.id.tvMediaName);
            iconView = (ImageView) findView(R.id.ivMusic);
        }

        /**
         * Status text follows the status constant. Progress is appended only above zero: progress
         * 45 gives the suffix " 45%", and 0 gives none.
         */
        public void bindItem(UploadItem item) {
            if (item != null) {
                nameView.setText(item.fileName);
                if (item.status == UploadItem.STATUS_WAITING)
                    statusView.setText("等待上传");
                else if (item.status == UploadItem.STATUS_UPLOADING) {
                    String percentage = item.progress > 0 ? " " + item.progress + "%" : "";
                    statusView.setText("正在上传.." + percentage);
                } else if (item.status == UploadItem.STATUS_FAILED)
                    statusView.setText("上传失败");
                else if (item.status == UploadItem.STATUS_DONE)
                    statusView.setText("上传成功");
                else if (item.status == UploadItem.STATUS_PENDING)
                    statusView.setText("等待加入");
            }
        }
    }

    static class UploadItemAdapter extends ItemListAdapter<UploadItem> {
        public UploadItemAdapter(Context context, List<UploadItem> items) {
            super(context, items);
        }

        @Override
        protected View getItemView(int position, View reuseView, ViewGroup parent, UploadItem item) {
            // Recycled rows are reused and rebound; the cast relies on this adapter being the only
            // producer of row views for the list.
            ItemMediaUploading view = reuseView == null ? new ItemMediaUploading(context) : (ItemMediaUploading) reuseView;
            view.bindItem(item);
            return view;
        }
    }

    /**
     * Upload row. Local files start WAITING and move to UPLOADING, then DONE or FAILED; server
     * media start PENDING and go straight to DONE.
     */
    public static class UploadItem {
        public static final int STATUS_WAITING = 0;
        public static final int STATUS_UPLOADING = 1;
        public static final int STATUS_DONE = 2;
        public static final int STATUS_FAILED = 3;
        public static final int STATUS_PENDING = 4;

        public String path = "";
        public String fileName = "";
        public long durSeconds = 0;
        public long size = 0;
        public int status = 0;
        public int progress = 0;
        public long mediaId;

        /**
         * Server media keep their mediaId and an empty path; the PENDING status is what makes
         * uploadItemAt skip the file upload.
         */
        public UploadItem(MediaItem2 item) {
            status = STATUS_PENDING;
            fileName = item.name;
            mediaId = item.mediaId;
        }

        /**
         * Local file: status keeps its default of 0 (WAITING), and mediaId stays 0 until the
         * upload chain records one.
         */
        public UploadItem(LocalMusicScanner.MusicItem item) {
            path = item.path;
            fileName = item.fileName;
            durSeconds = item.durSeconds;
            size = item.size;
        }
    }

    /**
     * 上传媒体到服务器
     *
     * @param index item index in list
     */
    private void uploadItemAt(int index) {
        UploadItem item = uploadItems.get(index);
        // Pending rows complete synchronously: their id is recorded and onItemUploaded moves
        // straight to the next index without any network call.
        if (item.status == UploadItem.STATUS_PENDING) {
            recordMediaId(item.mediaId, index);
            onItemUploaded(true, index);
            return;
        }
        item.status = UploadItem.STATUS_UPLOADING;
        uploadAdapter.notifyDataSetChanged();
        final File file = new File(item.path);
        // A missing file ends the whole run through onUploadFailed; the row stays UPLOADING and
        // later rows are not attempted.
        if (!file.exists()) {
            onUploadFailed();
            return;
        }
        // 先上传文件
        FileUploader.upload(file, 2, new AlbumCoverUploadCallback(this, index));
    }

    /**
     * 登记已上传的媒体
     *
     * @param index    item index in list
     * @param mediaUrl 媒体地址
     */
    void addMediaToAlbum(int index, String mediaUrl) {
        UploadItem item = uploadItems.get(index);
        // Registers the uploaded file with its name and URL, the literal "-1011", the current
        // albumType and its duration cast to int seconds; the callback carries the index so the
        // chain can resume.
        ToyApi.FriendApi.addFriendRequest(item.fileName, mediaUrl, "-1011", albumType, (int) item.durSeconds, new AlbumSaveCallback(this, index));
    }

    /**
     * 上传成功或失败后，更新item并继续上传下一个
     */
    void onItemUploaded(boolean success, int itemIndex) {
        // A failed row is marked and the chain still moves on; only onUploadFailed stops it.
        uploadItems.get(itemIndex).status = success ? UploadItem.STATUS_DONE : UploadItem.STATUS_FAILED;
        uploadAdapter.notifyDataSetChanged();
        // The last index ends the run. With 3 rows, index 2 sets uploadDone, closes the chooser
        // and upload screens on the stack, then submits the album; indexes 0 and 1 advance to the
        // next row.
        if (itemIndex == uploadItems.size() - 1) {
            saveButton.setText("完成");
            uploadDone = true;
            ActivityStack.getInstance().finishFragment(FragChooseAlbum.class);
            ActivityStack.getInstance().finishFragment(FragUploadMedia.class);
            submitAlbum();
        } else {
            uploadItemAt(itemIndex + 1);
        }
    }

    /**
     * Sets uploadDone but leaves uploading true, which re-enables the back key and lets save start
     * a new run.
     */
    final void onUploadFailed() {
        ToastUtil.showMessage("创建失败，请稍候重试");
        saveButton.setText("创建失败");
        uploadDone = true;
    }

    /**
     * 媒体上传成功后，保存歌单
     */
    private void submitAlbum() {
        String album = albumTitleView.getText().toString();
        albumType = musicLayout.isSelected() ? 1 : 0;
        int privacy = shareSelected ? UpdateAlbum.SOURCE_PRIVATE : UpdateAlbum.SOURCE_PUBLIC;

        // Ids are joined with commas, so [12, 34, 56] becomes "12,34,56". If nothing was recorded,
        // null is sent.
        String mediaIdString = null;
        if (mediaIds.size() > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(mediaIds.get(0));
            for (int i = 1; i < mediaIds.size(); i++) {
                sb.append(",");
                sb.append(mediaIds.get(i));
            }
            mediaIdString = sb.toString();
        }
        ToyApi.ActivityApi.createActivity(album, iconUrl, mediaIdString, albumType, privacy, new AlbumIdCallback(this));
    }
}
