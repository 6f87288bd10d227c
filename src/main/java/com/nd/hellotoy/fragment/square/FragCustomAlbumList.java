/*
 * Paged, pull-to-refresh list of custom albums. A tap opens the album's media list, a long press
 * leads to a delete menu, and the create button opens FragCreateAlbumDetail. searchActivities
 * fetches each page using the shared albumType and pageNum, and albums is the list the adapter
 * displays. A LoadEvent from EventBus clears the list and reloads from page one. The bus listener
 * is registered in initData and unregistered in onDestroyView. A standalone argument makes the
 * layout's own title bar visible.
 */
package com.nd.hellotoy.fragment.square;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.base.fragment.FragNoTitleListBase;
import com.cy.widgetlibrary.view.PopupMenuWindow;
import com.cy.widgetlibrary.view.PopupMenuItem;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.event.Events;
import com.nd.hellotoy.fragment.FragMusicSquare;
import com.nd.hellotoy.view.CustomAlbumItemView;
import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.hellotoy.view.pop.PopListItems;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import java.util.ArrayList;
import java.util.List;

public class FragCustomAlbumList extends FragNoTitleListBase implements View.OnClickListener, AdapterView.OnItemClickListener, FragMusicSquare.SquareStateListener {
    private static final String STANDALONE_KEY = "standalone";

    /**
     * Backing list of albumAdapter; it is cleared in place on reload so the adapter keeps the same
     * reference.
     */
    ArrayList<MsgEntity.AlbumInfo> albums = new ArrayList<>();
    //查看我自己的上传
    private boolean showMyUploads = false;

    private View createAlbumButton;
    private RelativeLayout emptyView;
    private ImageView emptyImage;
    /**
     * Sent as the type in searchActivities and createActivity and picks the create-dialog title: 1
     * gives the music title, any other value the story title.
     */
    int albumType = -1;
    /**
     * Page requested by loadAlbums; starts at 1 and is reset to 1 whenever a LoadEvent arrives.
     */
    int pageNum = 1;
    boolean hasMore = true;
    private boolean standalone = false;
    AlbumListAdapter albumAdapter;

    /**
     * Builds the standalone flag argument; with no arguments the fragment treats standalone as
     * false.
     */
    public static Bundle buildStandaloneArgs(boolean standalone) {
        Bundle args = new Bundle();
        args.putBoolean(STANDALONE_KEY, standalone);
        return args;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_user_define_album_list;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(rootView, inflater, container, savedInstanceState);
        if (getArguments() != null)
            standalone = getArguments().getBoolean(STANDALONE_KEY);
        // Only a standalone screen shows this layout's title bar with the album-list title.
        if (standalone) {
            CustomTitleView titleView = (CustomTitleView) findView(R.id.vTitle);
            titleView.setTitle("歌单");
            titleView.setVisibility(View.VISIBLE);
        }
        createAlbumButton = findView(R.id.btnCreateAlbum);
        emptyView = (RelativeLayout) findView(R.id.view_empty);
        emptyImage = (ImageView) findView(R.id.view_empty_img);
        refreshListView.setOnItemClickListener(this);
        createAlbumButton.setOnClickListener(this);
        // The list shows emptyView whenever the adapter has no rows.
        refreshListView.setEmptyView(emptyView);
        refreshListView.getRefreshableView().setOnItemLongClickListener(new AlbumItemLongClickListener(this));
        // BOTH enables pull-down and pull-up; the single refresh listener handles both directions.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new AlbumListRefreshListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        albumAdapter = new AlbumListAdapter(activity, albums);
        refreshListView.setAdapter(albumAdapter);
        emptyImage.setImageResource(R.drawable.no_collect_data);
        emptyView.setOnClickListener(this);
        loadAlbums();
        CustomTitleView titleView = (CustomTitleView) findView(R.id.vTitle);
        // showMyUploads stays false in this class's code, so the title bar is shown here only when
        // it is set elsewhere.
        if (showMyUploads) {
            titleView.setTitle("我的上传");
            titleView.setVisibility(View.VISIBLE);
        }
        // Must stay paired with the unregister in onDestroyView, or the bus keeps delivering
        // events to a listener whose views are gone.
        de.greenrobot.event.EventBus.getDefault().register(busListener);
    }

    /**
     * 加载专辑列表
     */
    final void loadAlbums() {
        // Passes the literal "1,2", the current albumType and pageNum, and a null fourth argument;
        // the callback is bound to this fragment.
        ToyApi.ActivityApi.searchActivities("1,2", albumType, pageNum, null, new AlbumListLoadCallback(this));
    }

    /**
     * 创建歌单
     *
     * @param album 歌单的名称
     */
    void renameAlbum(String album) {
        showLoadingById(R.string.wait_hint);
        // Creates an album named by the user with an empty icon, the literal "-1011", the current
        // albumType and privacy 1; the callback also receives the name.
        ToyApi.ActivityApi.createActivity(album, "", "-1011", albumType, 1, new AlbumCreateAddCallback(this, album));
    }

    private void showAddMenu() {
        PopListItems bsMenu = new PopListItems(activity, new AlbumSortChoiceListener(this));
        List<String> items = new ArrayList<>();
        items.add("音乐");
        items.add("故事");
        bsMenu.addItems(items);
        bsMenu.show();
    }

    void showDeleteMenu(View view, final MsgEntity.AlbumInfo item) {
        PopupMenuWindow erBsMenu = new PopupMenuWindow(activity, true);
        // Single entry with id 0; the listener gets the long-pressed album so it can act on that
        // item.
        erBsMenu.addItem(new PopupMenuItem(0, "删除", 0));
        erBsMenu.setOnItemClickListener(new AlbumDeleteConfirmListener(this, item));
        erBsMenu.show(view);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions from the refreshable list are one above the albums index, so row 1 maps to
        // albums.get(0).
        MsgEntity.AlbumInfo albumInfo = albums.get(i - 1);
        if (albumInfo != null) {
            startFragment(FragCustomAlbumMediaList.class, FragCustomAlbumMediaList.newArguments(albumInfo.toJson()));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the create button matches a case; clicks on the empty view also arrive here and do
        // nothing.
        switch (v.getId()) {
            case R.id.btnCreateAlbum:
                startFragment(FragCreateAlbumDetail.class);
                break;
        }
    }
    BusEventListener.MainThreadListener busListener = new BusEventListener.MainThreadListener<Events.LoadEvent>() {
        @Override
        public void onEventMainThread(Events.LoadEvent event) {
            // The list is cleared before reloading. pageNum is reset here, so the next load
            // starts from the first page.
            albums.clear();
            pageNum = 1;
            albumAdapter.notifyDataSetChanged();
            loadAlbums();
        }
    };

    @Override
    public void onPageSelected(boolean visible) {
        // 无需处理
    }

    /**
     * 创建歌单
     */
    final void showCreateAlbumDialog() {
        GroupNameEditPopup popup = new GroupNameEditPopup(activity, new AlbumRenameInputListener(this));
        // The title depends on albumType at the moment the dialog opens.
        popup.show(albumType == 1 ? "创建音乐歌单" : "创建故事歌单");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        de.greenrobot.event.EventBus.getDefault().unregister(busListener);
    }

    class AlbumListAdapter extends ItemListAdapter<MsgEntity.AlbumInfo> {
        public AlbumListAdapter(Context context, List<MsgEntity.AlbumInfo> list) {
            super(context, list);
        }

        @Override
        protected View getItemView(int position, View reuseView, ViewGroup parent, MsgEntity.AlbumInfo item) {
            CustomAlbumItemView view;
            // Recycled rows are reused and given the new album instead of inflating a new view.
            if (reuseView == null) {
                view = new CustomAlbumItemView(context);
            } else {
                view = (CustomAlbumItemView) reuseView;
            }
            view.setAlbum(item);
            return view;
        }
    }
}
