/*
 * Shows the media uploaded to one album and reloads it from the server each time the fragment
 * resumes. initData reads the album id, type and name. Only for a present id does it build
 * MsgMediaAdapter over mediaList and mediaNames and attach the scan, row click, like icon and
 * long-press listeners. Those listeners and the server callbacks are classes of this package: they
 * reach the private actions through the static call* methods and write results back into the
 * package-visible fields. The bottom bar plays the whole album, a row plays one item, the like
 * icon collects or uncollects an item, and a long press offers deletion.
 */
package com.nd.hellotoy.fragment.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.widgetlibrary.base.fragment.FragTitleListBase;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.PopupMenuItem;
import com.cy.widgetlibrary.view.PopupMenuWindow;
import com.cy.widgetlibrary.view.content.LoadingDialog;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.EventTracker;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.hellotoy.media.adapter.MsgMediaAdapter;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.hellotoy.view.BackgroundDrawables;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import java.util.ArrayList;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.utils.binding.ClickThrottle;

public class FragUserUploadMediaList extends FragTitleListBase implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String ALBUM_ID_KEY = "album_Id";
    private static final String ALBUM_NAME_KEY = "album_name";
    private static final String ALBUM_TYPE_KEY = "album_type";
    private LinearLayout bottomBar;
    RelativeLayout emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    /**
     * The toy id captured at construction; 0 makes playMedia show a no-toy toast instead of
     * calling the server.
     */
    private long userId;
    MsgMediaAdapter adapter;
    /**
     * Handed to MsgMediaAdapter in initData together with mediaNames, so any change to these lists
     * needs an adapter refresh.
     */
    ArrayList<MsgEntity.DownloadMedia> mediaList = new ArrayList<MsgEntity.DownloadMedia>();
    ArrayList<String> mediaNames = new ArrayList<String>();
    String albumName = "";
    /**
     * -1 until initData runs; an absent key yields 0, and collectMedia and cancelCollect do
     * nothing for album id 0.
     */
    long albumId = -1;
    int albumType = -1;
    /**
     * Created in initView; each server action sets its waiting message on it before sending a
     * request.
     */
    LoadingDialog loadingHelper;

    public FragUserUploadMediaList() {
        this.userId = UserSession.getCurrentToyId();
    }

    // Let the listeners and callbacks of this package reach the private actions.
    static void callShowItemMenu(FragUserUploadMediaList fragment, View actView, MsgEntity.DownloadMedia item) {
        fragment.showItemMenu(actView, item);
    }

    static void callCancelCollect(FragUserUploadMediaList fragment, MsgEntity.DownloadMedia item) {
        fragment.cancelCollect(item);
    }

    static void callPlayMedia(FragUserUploadMediaList fragment, MsgEntity.DownloadMedia item, int position) {
        fragment.playMedia(item, position);
    }

    static void callCollectMedia(FragUserUploadMediaList fragment, MsgEntity.DownloadMedia item) {
        fragment.collectMedia(item);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_user_upload_media_list;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(rootView, inflater, container, savedInstanceState);
        // Clicks on the bottom bar go to onClick, which starts playAll.
        bottomBar = (LinearLayout) findView(R.id.llBottom);
        emptyView = (RelativeLayout) findView(R.id.view_empty);
        emptyImage = (ImageView) findView(R.id.view_empty_img);
        emptyText = (TextView) findView(R.id.view_empty_txt);
        refreshListView.setOnItemClickListener(this);
        bottomBar.setBackgroundDrawable(BackgroundDrawables.bottomBarBackground());
        bottomBar.setOnClickListener(this);
        loadingHelper = new LoadingDialog(activity);
        // Only the icon is set here; its click listener is attached in initData once an album id
        // is known.
        titleBar.setTxtRightIcon(R.drawable.upload_icon);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        super.initData(savedInstanceState);
        if (getArguments() != null) {
            try {
                albumId = getArguments().getLong(ALBUM_ID_KEY);
                albumType = getArguments().getInt(ALBUM_TYPE_KEY);
                albumName = getArguments().getString(ALBUM_NAME_KEY);
                titleBar.setTitle(albumName);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // With no album id the list has no adapter, and none of the listeners below are
            // attached.
            if (albumId != -1) {
                adapter = new MsgMediaAdapter(activity, mediaList, mediaNames);
                refreshListView.setAdapter(adapter);
                emptyImage.setImageResource(R.drawable.no_collect_data);
                emptyText.setText(ResourceUtils.getString(R.string.ThisAlbumNotSongs));
                emptyView.setOnClickListener(this);
                titleBar.setTxtRightClickListener(new OpenScanMediaClickListener(this));
                // Replaces the listener set in initView, so this fragment's own onItemClick does
                // not run once an album id is present.
                refreshListView.setOnItemClickListener(new UploadListItemClickListener(this));
                // Taps on the like icon inside a row are routed through the adapter's child click
                // hook to CollectToggleListener.
                adapter.setOnItemChildClickListener(R.id.ivLike, new CollectToggleListener(this));

                // The long-click listener goes on the inner ListView that the pull-to-refresh view
                // wraps.
                refreshListView.getRefreshableView().setOnItemLongClickListener(new UploadListItemLongClickListener(this));

            }
        }
    }

    public static Bundle newArguments(long album_Id, String albumName, int album_type) {
        Bundle arg = new Bundle();
        arg.putLong(ALBUM_ID_KEY, album_Id);
        arg.putString(ALBUM_NAME_KEY, albumName);
        arg.putInt(ALBUM_TYPE_KEY, album_type);

        return arg;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View view) {
        // Only the bottom bar does anything here; the empty view, which is also wired to this
        // method, falls to default.
        switch (view.getId()) {
            case R.id.llBottom:
                playAll();
                break;

            default:
                break;
        }
    }

    /**
     * Reloading on every resume keeps the list current after returning from any other screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadMediaList();
    }

    /**
     * Drops a null item and rapid repeat taps, and shows a toast when no toy is bound. Otherwise
     * it asks the server for the item by media id and type, and gives OnDemandCallback2 the row
     * position and the item for the reply.
     */
    private void playMedia(MsgEntity.DownloadMedia item, final int position) {
        if (item == null) {
            return;
        }

        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (userId == 0) {
            DimenUtils.showToast(R.string.no_toy);
        } else {
            loadingHelper.setMessage(ResourceUtils.getString(R.string.wait_hint));
            EventTracker.trackEvent(activity, "playAudio_id");

            ToyApi.ItemApi.getToyRecords(userId, item.mediaId, item.mediaType, new OnDemandCallback2(this, position, item));
        }
    }

    /**
     * Requests the whole album by id and type for the bound toy, and PlayAlbumCallback handles the
     * reply.
     */
    private void playAll() {
        loadingHelper.setMessage(ResourceUtils.getString(R.string.wait_hint));
        EventTracker.trackEvent(activity, "play_loop");
        ToyApi.ItemApi.getToyCount(userId, albumId, albumType, new PlayAlbumCallback(this));
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Offers a single delete entry; DeleteMediaConfirmListener gets the chosen menu item together
     * with the media it applies to.
     */
    private void showItemMenu(View actView, final MsgEntity.DownloadMedia item) {
        PopupMenuWindow menu = new PopupMenuWindow(activity, true);
        menu.addItem(new PopupMenuItem(0, "删除", 0));
        menu.setOnItemClickListener(new DeleteMediaConfirmListener(this, item));
        menu.show(actView);
    }

    /**
     * Skips a null item, a zero media id or a zero album id.
     */
    private void collectMedia(final MsgEntity.DownloadMedia item) {
        if (item == null || item.mediaId == 0 || albumId == 0) {
            return;
        }

        ArrayList<MsgEntity.DownloadMedia> localList = null;
        // The cached list checked against the limit depends on the media type: type 1 uses
        // getPageList, and any other type uses getPages.
        if (item.mediaType == 1) {
            localList = MessageCache.getInstance().getPageList();
        } else {
            localList = MessageCache.getInstance().getPages();
        }
        // Twenty or more cached entries refuses the request with a toast, so 19 still allows one
        // more; a null list is never treated as full.
        if (localList != null && localList.size() >= 20) {
            DimenUtils.showToast(ResourceUtils.getString(R.string.NotCollectTooMore));
        } else {
            loadingHelper.setMessage(ResourceUtils.getString(R.string.wait_hint));
            // Sends the latest cached id for the item's media type plus the media id, and
            // CollectMediaCallback gets the item for the reply.
            ToyApi.ActivityApi.getActivity(MessageCache.getInstance().getLatestId(item.mediaType), item.mediaId, new CollectMediaCallback(this, item));
        }
    }

    /**
     * Uses the same guards as collectMedia but no size limit; RemoveCollectCallback2 gets the item
     * for the reply.
     */
    private void cancelCollect(final MsgEntity.DownloadMedia item) {
        if (item == null || item.mediaId == 0 || albumId == 0) {
            return;
        }

        loadingHelper.setMessage(ResourceUtils.getString(R.string.wait_hint));
        ToyApi.ActivityApi.joinActivity(MessageCache.getInstance().getLatestId(item.mediaType), item.mediaId, new RemoveCollectCallback2(this, item));
    }

    private void loadMediaList() {
        // Uses the toy id read at call time rather than the userId captured at construction.
        ToyApi.ActivityApi.listActivityMembers(albumId, UserSession.getCurrentToyId(), new UploadMediaListCallback(this));
    }
}
