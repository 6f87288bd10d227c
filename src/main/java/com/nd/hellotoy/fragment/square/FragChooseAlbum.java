/*
 * Lets the user pick a playlist as the target for either one media item or a batch of scanned
 * local music items; the is_upload argument chooses the mode. The two createArgs helpers encode
 * the payload as Gson JSON, and initView decodes it, builds the title bar and list, and starts
 * loading albums page by page. Choosing an album in upload mode opens FragCustomUploadAlbum with
 * the items. In the other mode it sends an add request whose result goes to
 * ChooseAlbumAddCallback. The confirm button opens FragCreateAlbumDetail, and the single-item mode
 * slides in from the bottom and slides out when the page closes.
 */
package com.nd.hellotoy.fragment.square;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.entity.MediaItem;
import com.nd.entity.MediaItem2;
import com.nd.hellotoy.bs.process.LocalMusicScanner;
import com.nd.hellotoy.view.CustomChooseAlbumItemView;
import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.hellotoy.view.pop.PopListItems;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import java.util.ArrayList;
import java.util.List;

public class FragChooseAlbum extends BaseFragment implements
        View.OnClickListener {

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The mode is read here, before any view exists, because the enter transition must be
        // chosen at creation; initView reads it again.
        if (getArguments() != null && getArguments().containsKey(IS_UPLOAD_KEY))
            isUpload = getArguments().getBoolean(IS_UPLOAD_KEY);

        if (!isUpload)
            getActivity().overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.add_to_user_define_album_list;
    }

    private static final String MUSIC_ITEM_KEY = "music_item";
    private static final String UPLOAD_ITEMS_KEY = "upload_items";
    private static final String IS_UPLOAD_KEY = "is_upload";

    /**
     * Returns null rather than a bundle for a null item, so callers must handle a missing bundle.
     */
    public static Bundle createArgsForMusic(MediaItem item) {
        Bundle args = new Bundle();
        if (item == null)
            return null;
        String json = new Gson().toJson(item);
        args.putString(MUSIC_ITEM_KEY, json);
        args.putBoolean(IS_UPLOAD_KEY, false);
        return args;
    }

    /**
     * A null or empty list also yields null, so upload mode never starts with no items through
     * this helper.
     */
    public static Bundle createArgsForUploads(List<LocalMusicScanner.MusicItem> items) {
        Bundle args = new Bundle();
        if (items == null || items.size() == 0)
            return null;
        String json = new Gson().toJson(items);
        args.putString(UPLOAD_ITEMS_KEY, json);
        args.putBoolean(IS_UPLOAD_KEY, true);
        return args;
    }


    AlbumChooserAdapter adapter;
    PullToRefreshListView listView;
    int page = 1;
    boolean hasMore = true;
    ArrayList<MsgEntity.AlbumInfo> albums = new ArrayList<MsgEntity.AlbumInfo>();

    // 数据
    private boolean isUpload = false;
    private MediaItem selectedMusic;
    private List<LocalMusicScanner.MusicItem> uploadItems;

    // 当前选中的专辑
    int selectedIndex = -1;
    private Button sureButton;

    //根布局
    private View rootView;

    @Override
    protected void initView(View rootView, LayoutInflater inflater,
                            ViewGroup container, Bundle savedInstanceState) {
        // The arguments should come from one of the createArgs helpers. If there are none,
        // isUpload keeps the value set in onCreate and neither payload field is filled.
        if (getArguments() != null) {
            isUpload = getArguments().getBoolean(IS_UPLOAD_KEY);
            if (isUpload) {
                String json = getArguments().getString(UPLOAD_ITEMS_KEY);
                // The TypeToken keeps the generic element type, because Gson would otherwise
                // decode the list elements as maps instead of MusicItem objects.
                List<LocalMusicScanner.MusicItem> list = new Gson().fromJson(json,
                        new TypeToken<List<LocalMusicScanner.MusicItem>>() {
                        }.getType());
                uploadItems = list;
            } else {
                String json = getArguments().getString(MUSIC_ITEM_KEY);
                selectedMusic = new Gson().fromJson(json, MediaItem.class);
            }
        }
        this.rootView = rootView;

        CustomTitleView titleView = (CustomTitleView) findView(R.id.vTitle);
        titleView.setTitle("添加到歌单");
        // The left title text starts the creation flow through ChooseAlbumCreateClick, and the
        // right text confirms through ChooseAlbumConfirmClick.
        titleView.setTxtLeftClickListener(new ChooseAlbumCreateClick(this));

        titleView.setTxtRightText("确定");
        titleView.setTxtRightClickListener(new ChooseAlbumConfirmClick(this));

        sureButton = (Button) findView(R.id.btnSure);
        sureButton.setOnClickListener(this);

        listView = (PullToRefreshListView) rootView
                .findViewById(R.id.lvList);

        // The list shows this view whenever the adapter has no albums, for example before the
        // first page arrives.
        View emptyView = findView(R.id.view_empty);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new ChooseAlbumItemClickListener(this));

        adapter = new AlbumChooserAdapter(activity, albums);

        listView.setAdapter(adapter);

        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new ChooseAlbumRefreshListener(this));

        // Loading starts here rather than in the empty initData, after the adapter is attached, so
        // the callback can fill a list the adapter already shows.
        loadAlbums();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * 获取网络歌单
     */
    final void loadAlbums() {
        // Asks for the page currently held in page; ChooseAlbumLoadCallback handles the reply.
        ToyApi.ActivityApi
                .searchActivities("1,2", -1, page, null,
                        new ChooseAlbumLoadCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Upload mode passes the scanned items on unchanged. The single-item mode wraps the media
        // in a one-element MediaItem2 list that copies only mediaId and name.
        if (v == sureButton) {
            if (isUpload) {
                startFragment(
                        FragCreateAlbumDetail.class,
                        FragCreateAlbumDetail
                                .buildUploadItemsArgs(uploadItems));
            } else {
                List<MediaItem2> uploadedItems = new ArrayList<MediaItem2>();
                MediaItem2 item = new MediaItem2();
                item.mediaId = selectedMusic.mediaId;
                item.name = selectedMusic.name;
                uploadedItems.add(item);

                startFragment(
                        FragCreateAlbumDetail.class,
                        FragCreateAlbumDetail
                                .buildUploadedArgs(uploadedItems));
            }
        }

    }

    // ------------------ clicks.

    /**
     * 添加到歌单
     */
    void onAlbumChosen(MsgEntity.AlbumInfo album) {
        // Upload mode sends no request here and leaves the upload to FragCustomUploadAlbum. The
        // other mode shows a wait hint and adds the selected media to the album through the
        // server.
        if (isUpload) {
            startFragment(FragCustomUploadAlbum.class,
                    FragCustomUploadAlbum.buildUploadArgs(uploadItems, album));
        } else {
            showLoadingById(R.string.wait_hint);
            ToyApi.ActivityApi.getActivity(album.albumId,
                    selectedMusic.mediaId,
                    new ChooseAlbumAddCallback(this));
        }
    }

    /**
     * 创建歌单
     */
    void addToAlbum(final String title, final int type) {
        // Creates a new album with the given title and type and an empty second text. The callback
        // receives the type and title to work with the result.
        showLoadingById(R.string.wait_hint);
        ToyApi.ActivityApi
                .createActivity(title, "",
                        "-1011", type, 1,
                        new ChooseAlbumCreateCallback(this, type, title));
    }

    /**
     * 编辑名称等信息
     */
    void showCreateDialog(final int type) {
        // The dialog heading depends on the type: 1 shows the music heading, and any other value,
        // such as 2, shows the story heading. The entered name goes to ChooseAlbumNameInput
        // together with the type.
        new GroupNameEditPopup(activity,
                new ChooseAlbumNameInput(this, type))
                .show(type == 1 ? "创建音乐歌单" : "创建故事歌单");
    }

    /**
     * 选择类型
     */
    private void showTypePopup() {
        PopListItems i = new PopListItems(activity,
                new ChooseAlbumPopListener(this));

        final List<String> items = new ArrayList<String>();
        items.add("音乐");
        items.add("故事");

        i.addItems(items);
        i.show();
    }

    /**
     * 关闭页面
     */
    final void closePage() {
        // The activity is finished first and the exit animation set afterwards, matching the enter
        // transition, which onCreate also sets only outside upload mode.
        getActivity().finish();
        if (!isUpload)
            getActivity().overridePendingTransition(0, R.anim.push_bottom_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the page closes through closePage and plays its exit animation;
        // other keys return false and reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            return true;
        }
        return false;
    }

    // ---------------- classes adapter.
    class AlbumChooserAdapter extends ItemListAdapter<MsgEntity.AlbumInfo> {
        public AlbumChooserAdapter(Context context, List<MsgEntity.AlbumInfo> items) {
            super(context, items);
        }

        @Override
        protected View getItemView(int position, View convertView,
                                   ViewGroup parent, MsgEntity.AlbumInfo item) {
            CustomChooseAlbumItemView view = null;
            // Reuses the recycled row when there is one; rows are assumed to always be
            // CustomChooseAlbumItemView.
            if (convertView == null) {
                view = new CustomChooseAlbumItemView(context);
            } else {
                view = (CustomChooseAlbumItemView) convertView;
            }
            view.setAlbum(item);
            // Only the row whose position equals selectedIndex is checked, and -1 checks none.
            // After selectedIndex changes, rows update only when the adapter is notified.
            view.setChecked(selectedIndex == position);
            return view;
        }
    }
}
