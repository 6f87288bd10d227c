/*
 * Lets the user pick media from a paged list and add them one at a time to an album, which arrives
 * as JSON in the arguments. Pages are requested with the current page number and a
 * LostedMediaLoadCallback, and pulling from the end triggers MediaLoadMoreListener. Tapping a row
 * toggles its isSelected flag, and the title bar's right button hands this fragment to
 * SelectedMediaClickListener. addSelectedMedia starts a chain in which each MediaToggleCallback
 * reports back through onMediaAdded. Each report sends the next request until the last index, and
 * then the fragment closes and posts a ClearEvent.
 */
package com.nd.hellotoy.fragment.album;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.cy.widgetlibrary.view.content.LoadingDialog;
import com.nd.famlink.R;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.entity.MediaItem2;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.event.Events;
import com.nd.hellotoy.view.content.ItemLostedMedia;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class FragLostedMedia extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String ALBUM_INFO_KEY = "album_info";
    LostedMediaAdapter adapter;
    PullToRefreshListView listView;
    /**
     * Shared with the adapter, and selection is toggled on these same objects.
     */
    ArrayList<MediaItem2> items = new ArrayList<MediaItem2>();
    /**
     * Starts at 1. Nothing in this class changes page or hasMore.
     */
    int page = 1;
    boolean hasMore = true;
    private CustomTitleView titleView;
    private RelativeLayout emptyView;
    private ImageView emptyImage;
    private LoadingDialog progressDialog;
    private MsgEntity.AlbumInfo albumInfo;
    private List<MediaItem2> selectedMedia;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_losted_media;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup group, Bundle savedState) {

        // Without this key albumInfo stays null, and addSelectedMedia refuses with a toast.
        if (getArguments() != null && getArguments().containsKey(ALBUM_INFO_KEY)) {
            String json = getArguments().getString(ALBUM_INFO_KEY);
            albumInfo = new Gson().fromJson(json, MsgEntity.AlbumInfo.class);
        }
        listView = (PullToRefreshListView) findView(R.id.lvList);
        // Only pulling from the end is enabled, so the gesture acts as load-more and not as a
        // refresh.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        titleView = (CustomTitleView) findView(R.id.vTitle);
        emptyView = (RelativeLayout) findView(R.id.view_empty);
        emptyImage = (ImageView) findView(R.id.view_empty_img);
        // The list shows this view whenever the adapter has no rows.
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
        progressDialog = new LoadingDialog(activity);

        titleView.setTitle("选择文件");
        titleView.setTxtRightText("完成");
        titleView.setTxtRightClickListener(new SelectedMediaClickListener(this));

        listView.setOnRefreshListener(new MediaLoadMoreListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any preview playback once the fragment is no longer visible.
        VoicePlayer.stop();
    }

    public static Bundle createArguments(MsgEntity.AlbumInfo info) {
        Bundle b = new Bundle();
        // A null info gives null arguments rather than an empty Bundle.
        if (info == null) {
            b = null;
        } else {
            b.putString(ALBUM_INFO_KEY, info.toJson());
        }
        return b;
    }

    @Override
    protected void initData(Bundle savedState) {
        adapter = new LostedMediaAdapter(activity, items);
        listView.setAdapter(adapter);
        emptyImage.setImageResource(R.drawable.no_collect_data);
        emptyView.setOnClickListener(this);
        loadPage();
    }

    final void loadPage() {
        ToyApi.FriendApi.listFriendGroups(page, new LostedMediaLoadCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list position is one ahead of items, so position 1 maps to items[0]. An index at or
        // past items.size() is ignored.
        int index = position - 1;
        if (index >= items.size()) {
            return;
        }
        MediaItem2 item = items.get(index);
        item.isSelected = !item.isSelected;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Builds a new list in display order, holding only the flagged items.
     */
    final List<MediaItem2> getSelectedItems() {
        List<MediaItem2> selectedItems = new ArrayList<MediaItem2>();
        for (MediaItem2 item : items) {
            if (item.isSelected) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    void addSelectedMedia(List<MediaItem2> selectedItems) {
        if (albumInfo == null) {
            DimenUtils.showToast("您还没有选择歌单哦~");
            return;
        }
        if (selectedItems == null || selectedItems.size() == 0) {
            DimenUtils.showToast("您还没有选择歌曲哦~");
            return;
        }
        // Kept in a field because each callback reports back by index into this list.
        this.selectedMedia = selectedItems;
        showLoading("添加媒体..");
        // 逐首添加
        addMediaAt(selectedMedia.get(0).mediaId, 0);
        return;
    }

    private void addMediaAt(long mediaId, final int index) {
        ToyApi.ActivityApi.getActivity(albumInfo.albumId, mediaId, new MediaToggleCallback(this, index));
    }

    /**
     * isSuccess is not read, so the chain moves on either way. With 3 items selected, index 0
     * sends index 1, index 1 sends index 2, and index 2 hides the loading dialog, shows the toast,
     * goes back and posts ClearEvent.
     */
    void onMediaAdded(boolean isSuccess, int index) {
        MediaItem2 item = selectedMedia.get(index);
        if (index == selectedMedia.size() - 1) {
            hideLoading();
            DimenUtils.showToast("添加成功");
            goBack();
            // 发送事件
            EventBus.getDefault().post(new Events.ClearEvent());
            return;
        }
        addMediaAt(selectedMedia.get(index + 1).mediaId, index + 1);
    }

    public class LostedMediaAdapter extends ItemListAdapter<MediaItem2> {

        public LostedMediaAdapter(Context context, List<MediaItem2> items) {
            super(context, items);
        }

        @Override
        protected View getItemView(final int position, View view, ViewGroup parent, final MediaItem2 item) {
            // A recycled view is cast directly, which holds because every row view is created here
            // as an ItemLostedMedia.
            ItemLostedMedia itemMedia = view == null ? new ItemLostedMedia(activity) : (ItemLostedMedia) view;
            itemMedia.bindItem(item);
            return itemMedia;
        }

    }

}
