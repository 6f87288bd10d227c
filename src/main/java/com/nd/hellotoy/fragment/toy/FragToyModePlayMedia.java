/*
 * Runs the toy's media playback screen, with a volume seek bar, back, play, next and menu buttons,
 * the album and track names, and an album picture that spins while playing. initData reads the
 * starting volume and play state from the Bundle that newArguments builds, loads the album art and
 * starts the rotation. It also registers three EventBus listeners, and onDestroy removes them.
 * Names are read again from StatusCache and MessageCache on resume and on each RefreshEvent or
 * JoinEvent. User actions go out through ItemApi calls whose callback classes hold this fragment,
 * and the static helpers let other code push volume, refresh or play state into the live instance.
 */
package com.nd.hellotoy.fragment.toy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.ActivityStack;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.hellotoy.bs.toy.StatusMode;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.event.Events;
import com.nd.hellotoy.fragment.album.FragLocalAlbum;
import com.nd.hellotoy.fragment.album.FragRecAlbum;
import com.nd.hellotoy.group.join.StatusCache;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi.ItemApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放音乐模式的音量控制界面
 */
public class FragToyModePlayMedia extends BaseFragment implements View.OnClickListener {

    /**
     * Observed for size in setupControlTouch once initData runs, so initView must have filled it
     * first.
     */
    FrameLayout controlLayout;
    private CustomTitleView titleView;
    private Button btnLocalAlbum;
    private Button btnRecAlbum;
    private SeekBar volumeSeekBar;


    /**
     * False only for the span of applyVolume's setProgress call and true at every other time.
     */
    boolean sendProgressChange = true;
    /**
     * Starting level from the arguments, on the 0 to 100 scale of the seek bar; 0 means initData
     * applies no starting value.
     */
    int volume = 0;
    private ImageView backButton;
    private ImageView playButton;
    private ImageView nextButton;
    private View menuButton;
    private TextView mediaNameText;
    private TextView musicNameText;


    private ImageView playingIcon;
    private ImageView albumPicView;
    private Animation rotateAnimation;

    public static final String KEY_VOLUME = "volume";
    public static final String KEY_PLAY_STATUS = "play_status";
    /**
     * Current play state; after initData only applyPlayState changes it, keeping the icon and the
     * rotation in step with it.
     */
    private boolean playing = false;



    /**
     * Built at field initialisation with a reference to this fragment and attached to the seek bar
     * in initView.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new MediaSeekListener(this);




    @Override
    protected int getLayoutId2() {
        return R.layout.frag_toy_mode_play_media;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleView = findView(R.id.vTitle);
        titleView.setTitle(R.string.HaloToy);

        btnLocalAlbum = findView(R.id.btnLocalAlbum);
        btnRecAlbum = findView(R.id.btnRecAlbum);

        // The local album button is hidden, so of the two album buttons only the recommended one
        // can be reached, though both get this listener.
        btnLocalAlbum.setVisibility(View.GONE);
        btnLocalAlbum.setOnClickListener(this);
        btnRecAlbum.setOnClickListener(this);

        controlLayout = findView(R.id.flControl);
        playingIcon = findView(R.id.ivPlaying);
        playButton = findView(R.id.ivPlay);
        albumPicView = findView(R.id.ivAlbumPic);

        volumeSeekBar = findView(R.id.sbVolume);

        volumeSeekBar.setOnSeekBarChangeListener(seekBarListener);
        // Max 100 matches the 0 to 100 range that setVolume accepts.
        volumeSeekBar.setMax(100);

        backButton = findView(R.id.ivBack);
        nextButton = findView(R.id.ivNext);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        menuButton = findView(R.id.ivMenu);
        menuButton.setOnClickListener(this);

        mediaNameText = (TextView) findView(R.id.tvMediaName);
        musicNameText = (TextView) findView(R.id.tvMusicName);
    }

    /**
     * With album id 0 the album line shows a fixed string. With a nonzero id it changes only if
     * the cache has an entry with a non-empty name, otherwise the earlier text stays. The track
     * line follows the same keep-old-text rule.
     */
    final void updateMediaInfo() {
        long storyId = StatusCache.getInstance().getTimeByUser();
        long albumId = StatusCache.getInstance().getCountByUser();
        if (albumId == 0) {
            mediaNameText.setText(R.string.playing_a_music);
        } else {
            MsgEntity.AlbumInfo albumInfo = MessageCache.getInstance().findEntry(albumId);
            if (albumInfo != null && !TextUtils.isEmpty(albumInfo.name)) {
                mediaNameText.setText(albumInfo.name);
            }
        }

        MsgEntity.DownloadMedia media = MessageCache.getInstance().findPage(storyId);
        if (media != null && !TextUtils.isEmpty(media.name)) {
            musicNameText.setText(media.name);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateMediaInfo();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            try {
                // A Bundle missing these keys yields 0 and false, so the screen starts paused with
                // no volume applied.
                volume = getArguments().getInt(KEY_VOLUME);
                playing = getArguments().getBoolean(KEY_PLAY_STATUS);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // startRotation loads rotateAnimation, which applyPlayState reuses, so it has to run
        // before any play-state update arrives.
        setupControlTouch();
        startRotation();

        // Example: a nonzero album id with a cached non-empty icon is loaded by ImageLoaderUtils;
        // id 0, no cache entry or an empty icon all fall back to the default drawable.
        final long albumId = StatusCache.getInstance().getCountByUser();
        if (albumId != 0) {
            MsgEntity.AlbumInfo albumInfo = MessageCache.getInstance().findEntry(albumId);
            if (albumInfo != null && !TextUtils.isEmpty(albumInfo.icon)) {
                ImageLoaderUtils.getInstance().displayImage(albumInfo.icon, albumPicView);
            } else {
                albumPicView.setImageResource(R.drawable.album_playing_icon);
            }
        } else {
            albumPicView.setImageResource(R.drawable.album_playing_icon);
        }

        // Volume 0 skips applyVolume, leaving the seek bar at its initial progress.
        if (volume != 0) {
            applyVolume(volume);
        }

        playButton.setImageResource(playing ? R.drawable.btn_media_pause_selector : R.drawable.btn_play_selector);

        // Registered here and unregistered in onDestroy(). Any new listener must be added in both places
        // or it leaks past the fragment.
        de.greenrobot.event.EventBus.getDefault().register(volumeListener);
        de.greenrobot.event.EventBus.getDefault().register(refreshListener);
        de.greenrobot.event.EventBus.getDefault().register(statusListener);
    }

    /**
     * Receives VolumeEvents posted through postVolumeEvent on the main thread and moves the bar
     * via applyVolume.
     */
    BusEventListener.MainThreadListener<VolumeEvent> volumeListener = new BusEventListener.MainThreadListener<VolumeEvent>() {
        @Override
        public void onEventMainThread(VolumeEvent volumeEvent) {
            int vol = volumeEvent.volume;
            applyVolume(vol);
        }
    };

    /**
     * Re-reads the names when postRefreshEvent fires.
     */
    BusEventListener.MainThreadListener refreshListener = new BusEventListener.MainThreadListener<RefreshEvent>() {

        @Override
        public void onEventMainThread(RefreshEvent refreshEvent) {
            updateMediaInfo();
        }
    };

    /**
     * A join event may change the cached album or track, so the names are re-read.
     */
    BusEventListener.MainThreadListener statusListener = new BusEventListener.MainThreadListener<Events.JoinEvent>() {
        @Override
        public void onEventMainThread(Events.JoinEvent joinEvent) {
            updateMediaInfo();
        }
    };

    private void setupControlTouch() {
        DimenUtils.observeSize(controlLayout, new PlayMediaSizeListener(this));
    }

    private void startRotation() {
        if (rotateAnimation == null) {
            rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_playing);
        }
        if (playing) {
            albumPicView.startAnimation(rotateAnimation);
        }
    }

    private void stopRotation() {
        albumPicView.clearAnimation();
    }

    @Override
    public void onClick(View v) {
        // Back, play and next send actions -1, 0 and 1. Back and next need a nonzero album id, or
        // a mode-prefixed toast is shown instead of a request.
        switch (v.getId()) {
            case R.id.ivMenu: {
                //播放列表
                showMediaMenu();
            }
            break;
            case R.id.ivNext: {
                //下一首
                if (StatusCache.getInstance().getCountByUser() == 0) {
                    DimenUtils.showToast(prefixWithMode(ResourceUtils.getString(R.string.cant_swith_music)));
                } else {
                    sendPlayControl(1);
                }
            }
            break;
            case R.id.ivPlay: {
                boolean modeValid = (StatusCache.getInstance().getStatus() == StatusMode.PLAY_MEDIA) ||
                        (StatusCache.getInstance().getStatus() == StatusMode.PLAY_STORY);
                // Play is blocked only when album id is 0 and the status is neither PLAY_MEDIA nor
                // PLAY_STORY. Example: id 0 with PLAY_STORY still sends action 0, while id 0 with
                // TALK shows the toast.
                if (StatusCache.getInstance().getCountByUser() == 0 && !modeValid) {
                    DimenUtils.showToast(prefixWithMode(ResourceUtils.getString(R.string.cant_swith_status)));
                } else {
                    sendPlayControl(0);
                }
            }
            break;
            case R.id.ivBack: {
                if (StatusCache.getInstance().getCountByUser() == 0) {
                    DimenUtils.showToast(prefixWithMode(ResourceUtils.getString(R.string.cant_swith_music)));
                } else {
                    sendPlayControl(-1);
                }
            }
            break;
            case R.id.btnLocalAlbum: {
                startFragment(FragLocalAlbum.class);
            }
            break;

            case R.id.btnRecAlbum: {
                startFragment(FragRecAlbum.class);
            }
            break;
        }
    }

    /**
     * The prefix is checked in order. A nonzero getTimeByUser value gives the play-mode prefix
     * whatever the status; otherwise TALK or FELLOW pick their own prefixes, and any other status
     * returns the message unchanged.
     */
    private String prefixWithMode(String message) {
        StatusMode mode = StatusCache.getInstance().getStatus();
        if (StatusCache.getInstance().getTimeByUser() != 0) {
            return ResourceUtils.getString(R.string.on_play_mode) + message;
        } else if (mode == StatusMode.TALK) {
            return ResourceUtils.getString(R.string.on_talk_mode) + message;
        } else if (mode == StatusMode.FELLOW) {
            return ResourceUtils.getString(R.string.on_friend_mode) + message;
        }
        return message;
    }

    /**
     * Album id 0 shows a toast without a request. Otherwise the album and current media ids both
     * go into AlbumLoadListener.
     */
    private void showMediaMenu() {
        long albumId = StatusCache.getInstance().getCountByUser();
        if (albumId == 0) {
            DimenUtils.showToast("未知专辑");
        } else {
            long mediaId = StatusCache.getInstance().getTimeByUser();
            ItemApi.listToyFeedSince(UserSession.getCurrentToyId(), 1, 1, albumId, new AlbumLoadListener(this,mediaId,albumId));
        }
    }

    /**
     * Wraps the single media id in a one-element list for the batch call; the callback gets the
     * album id.
     */
    void removeFromAlbum(long content, final long albumId) {
        List<Long> mediaIds = new ArrayList<>();
        mediaIds.add(content);
        ItemApi.batchUpdateToys(UserSession.getCurrentToyId(),
                albumId,
                mediaIds,
                new AlbumDownloadCallback(this,albumId));
    }

    /**
     * Values outside 0 to 100 return before any loading indicator or request. Example: 101 is
     * dropped, while 100 is sent as the string "100" under the "volume" key. The volume field is
     * refreshed from the bar's current progress, not from vol.
     */
    void setVolume(int vol) {
        if (vol < 0 || vol > 100) {
            return;
        }

        volume = volumeSeekBar.getProgress();

        showLoading(ResourceUtils.getString(R.string.wait_hint));
        ItemApi.searchToyItems(UserSession.getCurrentToyId(),
                "volume",
                "" + vol,
                new MediaModeCallback(this));
    }


    /**
     * The loading indicator is shown before the request. The play state at send time goes to
     * PlayMediaCallback together with the action.
     */
    private void sendPlayControl(final int action) {
        showLoading(ResourceUtils.getString(R.string.wait_hint));

        final boolean wasPlaying = playing;

        ItemApi.getToySummary(UserSession.getCurrentToyId(),
                    action,
                    new PlayMediaCallback(this,action,wasPlaying));
    }

    /**
     * Builds the arguments under the same keys that initData reads back.
     */
    public static Bundle newArguments(int volume, boolean playing) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_VOLUME, volume);
        bundle.putBoolean(KEY_PLAY_STATUS, playing);

        return bundle;
    }

    /**
     * Event object for postVolumeEvent, carrying the level that volumeListener applies.
     */
    public static class VolumeEvent {
        public int volume;

        public VolumeEvent(int volume) {
            this.volume = volume;
        }
    }

    /**
     * Carries no data; receiving it just re-reads the names.
     */
    public static class RefreshEvent {
    }

    /**
     * Flips sendProgressChange around setProgress so the listener treats this move as coming
     * from the toy, not the user. Both writes must stay paired.
     */
    void applyVolume(int volume) {
        sendProgressChange = false;
        volumeSeekBar.setProgress(volume);
        sendProgressChange = true;
    }

    /**
     * Does nothing when the state is unchanged, so repeated updates with the same value leave the
     * running animation alone.
     */
    void applyPlayState(boolean state) {
        if (playing != state) {
            playing = state;
            playButton.setImageResource(state ? R.drawable.btn_media_pause_selector : R.drawable.btn_play_selector);
            if (state) {
                albumPicView.startAnimation(rotateAnimation);
            } else {
                albumPicView.clearAnimation();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must mirror the three register calls in initData one for one.
        de.greenrobot.event.EventBus.getDefault().unregister(volumeListener);
        de.greenrobot.event.EventBus.getDefault().unregister(refreshListener);
        de.greenrobot.event.EventBus.getDefault().unregister(statusListener);
    }

    public static void postVolumeEvent(int vol) {
        de.greenrobot.event.EventBus.getDefault().post(new VolumeEvent(vol));
    }

    public static void postRefreshEvent() {
        de.greenrobot.event.EventBus.getDefault().post(new RefreshEvent());
    }

    /**
     * Looks the fragment up on ActivityStack and does nothing when none is found. Any exception
     * from the cast or from applyPlayState is swallowed.
     */
    public static void updatePlayStatus(boolean state) {
        Fragment fragment = ActivityStack.getInstance().findFragment(FragToyModePlayMedia.class);
        if (fragment != null) {
            FragToyModePlayMedia play = null;
            try {
                play = (FragToyModePlayMedia) fragment;
                play.applyPlayState(state);
            } catch (Exception ex) {
            }
        }
    }

}
