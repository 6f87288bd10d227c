/*
 * Shows one custom album's media on top of the local album detail page, and adds a share button, a
 * more menu, cover upload, renaming, deleting and per-item menus. Most user actions go to small
 * listener classes that hold this fragment and call back into its package-private methods, such as
 * the dialog openers and removeMediaFromAlbum. Pull-to-refresh works from both ends. A bus
 * listener, registered in initView and unregistered in onDestroy, clears the songs and reloads
 * them from page 1.
 */
package com.nd.hellotoy.fragment.square;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.PopupMenuWindow;
import com.cy.widgetlibrary.view.PopupMenuItem;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.DensityUtils;
import com.nd.entity.MediaItem;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.fragment.local.FragLocalAlbumDetail;
import com.nd.hellotoy.fragment.local.MediaItemActionHandler;
import com.nd.hellotoy.utils.binding.IconManager;
import com.nd.hellotoy.view.CommonMediaItemView;
import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.hellotoy.view.pop.PopListItems;
import com.nd.hellotoy.view.pop.PopMusicAction;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.album.request.UpdateAlbum;
import com.nd.widget.SingleItemDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragCustomAlbumMediaList extends FragLocalAlbumDetail {
    /**
     * Holds a reference to this fragment, so it is the object kept by the bus while registered.
     */
    BusEventListener.MainThreadListener albumChangedListener = new AlbumClearListener(this);
    /**
     * Created in addShareView; its text and icon depend on the album's source.
     */
    TextView shareView;

    @Override
    protected void initView(View root, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(root, inflater, container, savedInstanceState);
        // Registered here and unregistered in onDestroy(). Both must stay paired or the listener keeps
        // this fragment reachable from the bus after it is gone.
        EventBus.getDefault().register(albumChangedListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(albumChangedListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleView.setTitle("歌单详情");
        titleView.setTxtRightIcon(R.drawable.more_menu);
        // The right title icon is set to the more-menu drawable, and its click goes to a listener
        // holding this fragment.
        titleView.setTxtRightClickListener(new MediaListBackClickListener(this));
        addShareView();
        // Makes the cover-setting control visible. Clicks on the album icon go to
        // MediaAddClickListener.
        setAlbumIcon.setVisibility(View.VISIBLE);
        albumIcon.setOnClickListener(new MediaAddClickListener(this));

        listView.getRefreshableView().setOnItemLongClickListener(new MediaItemLongClickListener(this));
        // BOTH enables pulling from the start and from the end. The single refresh listener below
        // receives both directions.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new MediaListRefreshListener(this));
        // Replaces the adapter's item menu handler with AlbumMediaMenu, which keeps the inherited
        // menuListener as its item callback. The "more" action for each row therefore follows
        // onMore below.
        adapter.setMenuListener(new AlbumMediaMenu(activity, menuListener, this));

        // Puts an edit icon to the right of the album title with 8dp padding, and makes the title
        // clickable.
        albumTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.edit_album, 0);
        albumTitleView.setCompoundDrawablePadding(DensityUtils.dp2px(8));
        albumTitleView.setOnClickListener(new MediaSortClickListener(this));
    }

    @Override
    public void onImagePicked(String path) {
        // The loading indicator is shown before the upload starts. The callback receives this
        // fragment so it can act on the result.
        showLoading("上传图片..");
        IconManager.getInstance().downloadIcon(new File(path), new AlbumCoverUploadCallback2(this));
    }

    /**
     * Opens the name editor prefilled with the title text currently shown. The entered name goes
     * to ListNameEditListener.
     */
    final void loadAlbumSummary() {
        new GroupNameEditPopup(activity, new ListNameEditListener(this))
                .showEditor("歌单名称", "请输入歌单名", albumTitleView.getText().toString());
    }


    /**
     * Declared as an inner class so it can reach this fragment's activity and the enclosing
     * instance.
     */
    class AlbumMediaMenu extends MediaItemActionHandler {
        public AlbumMediaMenu(BaseFragmentActivity context) {
            super(context, FragCustomAlbumMediaList.this);
        }

        public AlbumMediaMenu(BaseFragmentActivity context, CommonMediaItemView.ItemActionCallback listener, BaseFragment fragment) {
            super(context, listener, fragment);
        }

        @Override
        public void onMore(MediaItem item) {

            // downloadStatus 0 shows the not-downloaded toast and 2 shows the already-downloading
            // toast. Any other value opens the action popup, so status 1, for example, opens it.
            if (item.downloadStatus == 0) {
                DimenUtils.showToast(R.string.not_downloaded_yet);
            } else {
                if (item.downloadStatus == 2) {
                    DimenUtils.showToast(R.string.already_in_download_hint);
                } else {

                    PopMusicAction dlg = new PopMusicAction(activity, item.name, new TrackActionListener(this, item));
                    // The like state comes from whether MessageCache already contains this media
                    // id.
                    dlg.setIsAlreadyLike(MessageCache.getInstance().containsId(item.mediaId));
                    dlg.setIsAddTo(false);
                    dlg.show();
                }
            }
        }
    }

    /**
     * Builds the more menu with two entries in a fixed order: add media first, then delete album.
     * MoreMenuItemListener receives the clicks.
     */
    final void isOffline() {
        PopListItems popup = new PopListItems(activity, new MoreMenuItemListener(this));
        List<String> items = new ArrayList<>();
        items.add("添加媒体");
        items.add("删除歌单");
        popup.addItems(items);
        popup.show();
    }

    /**
     * Asks for confirmation before deleting the album. DeleteClickListener handles the confirm
     * click.
     */
    final void loadLocalPage() {
        TipsDialog dialog = new TipsDialog(activity, new DeleteClickListener(this));
        dialog.show("提示", "确定要删除歌单?");
    }

    private void addShareView() {
        shareView = new TextView(activity);
        shareView.setGravity(Gravity.CENTER_VERTICAL);
        shareView.setSingleLine(true);

        // A private-source album shows the shared text with no icon. Any other source shows the
        // share text with the share drawable on its left.
        if (albumInfo.source == UpdateAlbum.SOURCE_PRIVATE) {
            shareView.setText("已分享");
        } else {
            shareView.setText("分享");
            shareView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_album, 0, 0, 0);
        }
        shareView.setTextColor(0xffffffff);
        titleView.addCustomView(shareView, CustomTitleView.ViewAddDirection.left, new ShareClickListener(this));
        // Layout params are read only after addCustomView has attached the view. The 10dp right
        // margin is applied only when they are margin params; otherwise the view keeps its default
        // spacing.
        ViewGroup.LayoutParams params = shareView.getLayoutParams();
        if (params != null && params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).rightMargin = DensityUtils.dp2px(10);
            shareView.setLayoutParams(params);
        }
    }

    final void showShareAlbumDialog() {
        // The description editor starts with no prefilled text.
        new GroupNameEditPopup(activity, new ShareDescriptionInputListener(this))
                .showEditor("分享歌单", "为您的歌单添加描述信息", null);
    }

    void showRemoveMediaDialog(MsgEntity.DownloadMedia media) {
        // The callback is given the media so that a confirmation can act on that item.
        SingleItemDialog dialog = new SingleItemDialog(activity, new MediaRemoveDialogCallback(this, media));
        dialog.setContent("从专辑中移除该媒体");
        dialog.show();
    }

    private void showMediaMenu(View v, MsgEntity.DownloadMedia media) {
        PopupMenuWindow menu = new PopupMenuWindow(activity, true);
        // Adds a single delete entry with id 0. MediaRemoveConfirmListener receives the chosen
        // media.
        PopupMenuItem item = new PopupMenuItem(0, "删除", 0);
        menu.addItem(item);
        menu.setOnItemClickListener(new MediaRemoveConfirmListener(this, media));
        menu.show(v);
    }

    void removeMediaFromAlbum(MsgEntity.DownloadMedia media) {
        // The loading indicator is shown before the request. MediaRemoveCallback receives the
        // media so it can act on the reply.
        showLoading("正在移除..");

        ToyApi.ActivityApi.joinActivity(albumInfo.albumId, media.mediaId, new MediaRemoveCallback(this, media));

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
