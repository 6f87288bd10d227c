/*
 * Lists the audio files found on the device for one album, plays a file when its row is tapped,
 * and sends a file's details to the server when its upload icon is tapped. initData reads the
 * album id and type from the bundle that newArguments builds. Only when an id is present does it
 * attach LocalMediaAdapter and fill mediaList once from LocalMusicScanner. The title bar's scan
 * icon leads, through onActivityResult, to uploadQrCode, which sends the scanned address with the
 * user id and token to the server. Separate callback classes of this package hold this fragment
 * and handle each server reply.
 */
package com.nd.hellotoy.fragment.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.nd.httpcloud.async.CloudHttp;
import cn.nd.httpcloud.user.SessionManager;
import com.cy.widgetlibrary.base.fragment.FragTitleListBase;
import com.cy.widgetlibrary.view.content.LoadingDialog;
import com.nd.famlink.R;
import com.nd.base.DensityUtils;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.EventTracker;
import com.nd.hellotoy.bs.process.LocalMusicScanner;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.hellotoy.view.content.ItemLocalMedia;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.net.ToastUtil;

import java.util.ArrayList;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.utils.binding.NetworkUtils;

public class FragUserScanLocalMedia extends FragTitleListBase implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String ALBUM_ID_KEY = "album_Id";
    private static final String ALBUM_NAME_KEY = "album_name";
    private static final String ALBUM_TYPE_KEY = "album_type";
    private RelativeLayout emptyView;
    private ImageView emptyImage;
    private String albumName = "";
    /**
     * Stays -1 only when there are no arguments, because Bundle.getLong gives 0, not -1, for an
     * absent key.
     */
    long albumId = -1;
    private long userId;
    /**
     * Read from the arguments in initData and sent with every upload by uploadMedia.
     */
    private int albumType = -1;
    LocalMediaAdapter adapter;
    /**
     * Backs LocalMediaAdapter and is indexed by both getView and onItemClick, so both must agree
     * on its order.
     */
    ArrayList<LocalMusicScanner.MusicItem> mediaList = new ArrayList<LocalMusicScanner.MusicItem>();
    LoadingDialog loadingHelper;
    private static final int REQUEST_SCAN_QRCODE = 0x3E9;

    public FragUserScanLocalMedia() {
        this.userId = UserSession.getCurrentToyId();
    }

    /**
     * Attached to the title bar's right icon in initView.
     */
    private View.OnClickListener scanClickListener = new ScanCodeClickListener(this);

    // Lets the upload listener of this package reach the private upload method.
    static void callUploadMedia(FragUserScanLocalMedia fragment, LocalMusicScanner.MusicItem item, String albumName) {
        fragment.uploadMedia(item, albumName);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_user_scan_local_media;
    }

    /**
     * initData later uses emptyImage and emptyView, so they must be looked up here first.
     */
    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(rootView, inflater, container, savedInstanceState);
        emptyView = (RelativeLayout) findView(R.id.view_empty);
        emptyImage = (ImageView) findView(R.id.view_empty_img);
        refreshListView.setOnItemClickListener(this);
        loadingHelper = new LoadingDialog(activity);
        titleBar.setTitle(ResourceUtils.getString(R.string.local));
        titleBar.setTxtRightIcon(R.drawable.icon_scan_small);
        titleBar.setTxtRightClickListener(scanClickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            // Any exception while reading the arguments abandons setup, leaving the list with no
            // adapter and no rows.
            try {
                albumId = getArguments().getLong(ALBUM_ID_KEY);
                albumType = getArguments().getInt(ALBUM_TYPE_KEY);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // Without an album id no adapter is set, so the list stays empty.
            if (albumId != -1) {
                adapter = new LocalMediaAdapter();
                refreshListView.setAdapter(adapter);
                emptyImage.setImageResource(R.drawable.no_collect_data);
                emptyView.setOnClickListener(this);

                // The scan result is copied once, and a null result leaves mediaList empty.
                ArrayList<LocalMusicScanner.MusicItem> list = LocalMusicScanner.getInstance().queryLocalMusic();
                if (list != null) {
                    mediaList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Builds the bundle that initData reads the album id and type from; the keys must match the
     * constants above.
     */
    public static Bundle newArguments(long album_Id, String albumName, int album_type) {
        Bundle arg = new Bundle();
        arg.putLong(ALBUM_ID_KEY, album_Id);
        arg.putString(ALBUM_NAME_KEY, albumName);
        arg.putInt(ALBUM_TYPE_KEY, album_type);

        return arg;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is one higher than the mediaList index, so position 1 plays
        // mediaList[0].
        LocalMusicScanner.MusicItem item = mediaList.get(position-1);
        if (item != null) {
            // Plays from the file's local path; onStop stops whatever is playing.
            VoicePlayer.playLocal(item.path, null);
        }
    }

    @Override
    public void onClick(View view) {

    }

    View.OnClickListener itemClickListener = new UploadMediaClickListener(this);
    /**
     * Each row shows a file name and an upload icon, and every row's icon shares the single
     * itemClickListener.
     */
    public class LocalMediaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mediaList.size();
        }

        @Override
        public Object getItem(int position) {
            return mediaList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled and a new ItemLocalMedia is made only when convertView is null, so
            // every field below must be reset on each call.
            if (convertView == null) {
                convertView = new ItemLocalMedia(activity);
            }
            ItemLocalMedia item = (ItemLocalMedia) convertView;
            LocalMusicScanner.MusicItem cloudItem = mediaList.get(position);
            // The icon is forced to a 40 dp square, which DensityUtils converts to pixels for the
            // screen density.
            android.view.ViewGroup.LayoutParams lp = item.likeIcon.getLayoutParams();
            lp.height = DensityUtils.dp2px(40);
            lp.width = DensityUtils.dp2px(40);
            item.likeIcon.setLayoutParams(lp);
            item.likeIcon.setImageResource(R.drawable.upload_cloud);
            item.likeIcon.setOnClickListener(itemClickListener);
            // The position tag is the only thing that tells the shared listener which row was
            // tapped, so it is rewritten each time a recycled row is bound.
            item.likeIcon.setTag(position);
            item.nameView.setText(cloudItem.fileName);

            return convertView;
        }
    }

    /**
     * Sends the file name, album name, album type and the duration narrowed to int;
     * AddMediaCallback2, which holds this fragment, receives the reply.
     */
    private void uploadMedia(LocalMusicScanner.MusicItem item, String albumName) {
        ToyApi.FriendApi.addFriendRequest(item.fileName, albumName, "-1011", albumType, (int) item.durSeconds, new AddMediaCallback2(this));
    }


    /**
     * Stops any playback that onItemClick started once the fragment is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        VoicePlayer.stop();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for this request code that carry data and RESULT_OK are used; every result
        // still reaches the base class.
        if (requestCode == REQUEST_SCAN_QRCODE && data != null) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            String codeUri = data.getStringExtra("qrcode_result");
            // Outside the test server configuration, the raw scanned text is shown as a toast
            // before it is uploaded.
            if (!ToyConfig.useTestServer) {
                ToastUtil.showMessage(codeUri);
            }

            uploadQrCode(codeUri);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rejects the scan with a toast when there is no network, or when the text is empty or does
     * not begin with ToyConfig.HOMER_HOST followed by a slash. Otherwise it records a
     * "scan_upload" event and sends a GET to the scanned address with the user id and token added
     * as query parameters. For example, "<host>/x" becomes "<host>/x?user_id=5&token=abc".
     * MediaScanRequestCallback handles the reply.
     */
    public void uploadQrCode(String uri) {
        if (!NetworkUtils.isNetworkConnected(ResourceUtils.getContext())) {
            ToastUtil.showToastRes(R.string.network_can_not_connect);
            return; // no network.
        }
        if (TextUtils.isEmpty(uri) || !uri.startsWith(ToyConfig.HOMER_HOST + "/")) {
            ToastUtil.showToastRes(R.string.qrcode_error);
            return;
        }
        EventTracker.trackEvent(activity, "scan_upload");
        String userIdStr = "user_id=" + UserSession.getUserId();
        String tokenStr = "token=" + SessionManager.getInstance().getToken();
        CloudHttp.getWithCallback(uri + "?" + userIdStr + "&" + tokenStr, new MediaScanRequestCallback(this));
    }
}
