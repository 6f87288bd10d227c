/*
 * Shows the media of one album, given by id, name and type in the arguments. Its rows are
 * requested through ToyApi.ActivityApi.listActivityMembers with a LocalMediaLoadCallback, and a
 * row is highlighted when an IdPair event arrives on the main thread. mediaList and mediaIds are
 * shared with a MsgMediaAdapter. mediaIds is filled from MessageCache according to the album type,
 * and nothing in this class adds to mediaList. The bottom bar plays the whole album on the toy,
 * and playMedia, collectMedia and uncollectMedia send ToyApi requests whose callbacks receive this
 * fragment.
 */
package com.nd.hellotoy.fragment.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cy.widgetlibrary.base.fragment.FragTitleListBase;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.LoadingDialog;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.EventTracker;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.event.Events;
import com.nd.hellotoy.media.adapter.MsgMediaAdapter;
import com.nd.hellotoy.utils.binding.AudioPlayer;
import com.nd.hellotoy.utils.binding.ClickThrottle;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.BackgroundDrawables;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * 相册列表Fragment
 */
public class FragLocalMediaList extends FragTitleListBase implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String ALBUM_ID_KEY = "album_Id";
    private static final String ALBUM_NAME_KEY = "album_name";
    private static final String ALBUM_TYPE_KEY = "album_type";
    /**
     * Read when the fragment is constructed. A value of 0 stops playMedia and playAlbum with the
     * no-toy toast.
     */
    private long toyId = UserSession.getCurrentToyId();
    RelativeLayout emptyView;
    MsgMediaAdapter adapter;
    ArrayList<MsgEntity.DownloadMedia> mediaList = new ArrayList<MsgEntity.DownloadMedia>();
    ArrayList<String> mediaIds = new ArrayList<String>();
    LoadingDialog progressDialog;
    long albumId = -1;
    int albumType = -1;
    private LinearLayout bottomBar;
    private String albumName = "";
    private ImageView emptyImage;
    BusEventListener.MainThreadListener<Events.EventPoster.IdPair> eventListener = new BusEventListener.MainThreadListener<Events.EventPoster.IdPair>() {
        @Override
        public void onEventMainThread(Events.EventPoster.IdPair event) {
            selectMedia(event.first, event.second);
        }
    };

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_local_media_list;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.initView(view, inflater, container, savedInstanceState);
        bottomBar = (LinearLayout) findView(R.id.llBottom);
        emptyView = (RelativeLayout) findView(R.id.view_empty);
        emptyImage = (ImageView) findView(R.id.view_empty_img);
        refreshListView.setOnItemClickListener(this);
        bottomBar.setBackgroundDrawable(BackgroundDrawables.bottomBarBackground());
        bottomBar.setOnClickListener(this);
        // Created in initView, so the play and collect methods can use it whatever initData does.
        progressDialog = new LoadingDialog(activity);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            try {
                // getLong returns 0 for a missing key, so -1 is seen only when passed explicitly.
                // An id of 0 gets past the check below, but collectMedia and uncollectMedia then
                // do nothing.
                albumId = getArguments().getLong(ALBUM_ID_KEY);
                albumName = getArguments().getString(ALBUM_NAME_KEY);
                albumType = getArguments().getInt(ALBUM_TYPE_KEY);
                // The title is set inside the try block, so a failure here returns before any
                // adapter exists.
                titleBar.setTitle(albumName);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // -1 means no album id was passed. The fragment then stays empty and registers no bus
            // listener, which means onDestroy() unregisters a listener that was never registered.
            if (albumId == -1) {
                return;
            }

            adapter = new MsgMediaAdapter(activity, mediaList, mediaIds);
            refreshListView.setAdapter(adapter);
            emptyImage.setImageResource(R.drawable.no_collect_data);
            emptyView.setOnClickListener(this);
            // Must run after the adapter is set, because the refresh methods call
            // notifyDataSetChanged on it.
            refreshByType();
            setLikeListener();
            setItemClickListener();
            loadAlbum();
            EventBus.getDefault().register(eventListener);
        }
    }

    private void loadAlbum() {
        ToyApi.ActivityApi.listActivityMembers(albumId, toyId, new LocalMediaLoadCallback(this));
    }

    /**
     * Album types other than 0 and 1 leave mediaIds empty.
     */
    private void refreshByType() {
        if (albumType == 0) {
            loadFavoritesZero();

        }
        if (albumType == 1) {
            loadFavoritesOne();
        }
    }

    private void loadFavoritesOne() {
        mediaIds.clear();
        // Only the id list is refilled here; mediaList is left as it is.
        mediaIds.addAll(MessageCache.getInstance().getIdList());
        adapter.notifyDataSetChanged();
    }

    private void loadFavoritesZero() {
        mediaIds.clear();
        mediaIds.addAll(MessageCache.getInstance().getIds());
        adapter.notifyDataSetChanged();
    }


    private void setLikeListener() {
        adapter.setOnItemChildClickListener(R.id.ivLike,
                new MediaItemActionListener2(this));
    }

    private void setItemClickListener() {
        refreshListView.setOnItemClickListener(new LocalMediaItemClickListener(this));
    }

    private void openAlbumItem(MsgEntity.DownloadMedia media) {
        if (media == null) {
            return;
        }
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        // Plays the media URL on the phone through AudioPlayer, with no toy involved.
        AudioPlayer.getInstance(activity).play(media.url, null);
    }

    /**
     * 指定播放
     */
    void playMedia(MsgEntity.DownloadMedia entity, int position) {
        // The guards run in order: null entry, rapid repeat click, then no toy. The playing
        // message is set before getToyRecords, whose ListOnDemandCallback keeps the position and
        // entry.
        if (entity == null) {
            return;
        }
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (toyId == 0) {
            DimenUtils.showToast(R.string.no_toy);
            return;
        }
        EventTracker.trackEvent(activity, "playAudio_id");
        progressDialog.setMessage(ResourceUtils.getString(R.string.playing_a_music));
        ToyApi.ItemApi.getToyRecords(toyId, entity.mediaId, entity.mediaType, new ListOnDemandCallback(this, position, entity));
    }

    /**
     * 播放相册
     */
    private void playAlbum() {
        if (ClickThrottle.isRapidClick()) {
            return;
        }

        if (toyId == 0) {
            DimenUtils.showToast(R.string.no_toy);
            return;
        }
        // An albumType of -1 or an empty list returns silently, after the throttle and toy checks
        // have already run.
        if (albumType == -1 || mediaList == null || mediaList.isEmpty()) {
            return;
        }
        EventTracker.trackEvent(activity, "play_loop");
        progressDialog.setMessage(ResourceUtils.getString(R.string.playing_a_music));
        ToyApi.ItemApi.getToyCount(toyId, albumId, albumType, new ListPlayCallback(this));
    }

    /**
     * 收藏歌曲
     */
    void collectMedia(MsgEntity.DownloadMedia entry) {
        // An entry or album id of 0 returns with no message.
        if (entry == null || entry.mediaId == 0) {
            return;
        }
        if (albumId == 0) {
            return;
        }
        // This local shadows the field and holds the cached collection for the entry's type, not
        // the album rows.
        ArrayList<MsgEntity.DownloadMedia> mediaList;
        if (entry.mediaType == 1) {
            mediaList = MessageCache.getInstance().getPageList();
        } else {
            mediaList = MessageCache.getInstance().getPages();
        }
        // Type 1 counts getPageList and any other type counts getPages. A count of 19 passes,
        // while 20 or more shows NotCollectTooMore.
        if (mediaList != null && mediaList.size() >= 20) {
            DimenUtils.showToast(R.string.NotCollectTooMore);
            return;
        }
        progressDialog.setMessage(ResourceUtils.getString(R.string.wait_hint));
        ToyApi.ActivityApi.getActivity(MessageCache.getInstance().getLatestId(entry.mediaType), entry.mediaId, new CollectAddCallback(this, entry));
    }

    /**
     * 取消收藏歌曲
     */
    void uncollectMedia(MsgEntity.DownloadMedia entry) {
        // Uses the same id checks as collectMedia but has no size cap. The request goes to
        // joinActivity with CollectRemoveCallback.
        if (entry == null || entry.mediaId == 0) {
            return;
        }
        if (albumId == 0) {
            return;
        }
        progressDialog.setMessage(ResourceUtils.getString(R.string.wait_hint));
        ToyApi.ActivityApi.joinActivity(MessageCache.getInstance().getLatestId(entry.mediaType), entry.mediaId, new CollectRemoveCallback(this, entry));
    }

    /**
     * Used to build this fragment's arguments. Pass an albumId other than -1, or initData stops
     * before loading.
     */
    public static Bundle createArguments(long albumId, String albumName,
                                         int type) {
        Bundle arguments = new Bundle();
        arguments.putLong(ALBUM_ID_KEY, albumId);
        arguments.putString(ALBUM_NAME_KEY, albumName);
        arguments.putInt(ALBUM_TYPE_KEY, type);
        return arguments;
    }

    /**
     * Does nothing here, because setItemClickListener puts a LocalMediaItemClickListener in its
     * place.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBottom:
                playAlbum();
                break;


            default:
                break;
        }

    }

    /**
     * oId is ignored here. The first row whose mediaId equals entryId is selected, and no match
     * gives -1, which clears the selection.
     */
    void selectMedia(long oId, long entryId) {
        int position = -1;
        int count = mediaList.size();
        int i;
        for (i = 0; i < count; i++) {
            MsgEntity.DownloadMedia item = mediaList.get(i);
            if (item.mediaId == entryId) {
                position = i;
                break;
            }
        }
        adapter.setSelectedPosition(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(eventListener);

    }
}
