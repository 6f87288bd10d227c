/*
 * Drives the toy home screen: it shows the current toy's mode, battery level and now-playing
 * panel, and lets the user switch modes through shortcut menus and a drawer holding the toy list.
 * Input arrives from event-bus listeners registered in initData and from API callbacks. Most of it
 * funnels into changeStatus, handleToyStatus, updateMusicInfo, setPlaying and updatePower, which
 * redraw the views. Shared state is statusMode, playing, volume and wasOffline here, plus the
 * StatusCache singleton and UserSession's current toy id and group detail. Handlers dereference
 * views looked up in initViews, so they rely on it having run; onDestroy unregisters the listeners
 * and stops the five-minute refresh loop.
 */
package com.nd.hellotoy.fragment;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.google.gson.JsonObject;
import com.nd.base.AppConfig;
import com.nd.base.DensityUtils;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.EventTracker;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.hellotoy.bs.toy.StatusMode;
import com.nd.hellotoy.bs.toy.VolumeControl;
import com.nd.hellotoy.push.webSocket.PushInfoEventType;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.event.Events;
import com.nd.hellotoy.fragment.toy.FragToyBind;
import com.nd.hellotoy.fragment.toy.FragToyList;
import com.nd.hellotoy.fragment.toy.FragToyModePlayMedia;
import com.nd.hellotoy.group.join.StatusCache;
import com.nd.hellotoy.utils.binding.PageLoader;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.content.ToyNameTextView;
import com.nd.hellotoy.view.pop.PopListItems;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.request.ToyInfoApi;
import com.nd.toy.api.request.ToyStatusRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 小礼物首页
 */
public class FragToy extends BaseFragment implements View.OnClickListener {
    private static final int[] toyModeCodes = new int[]{0, 1, 2, 9, 6, 7, 8};

    /**
     * Bus event telling the screen to open the drawer (open true) or close it (false).
     * postDrawerEvent posts it and drawerToggleListener handles it; being private, only this class
     * can create one.
     */
    private static final class DrawerToggleEvent {

        public boolean open;

        public DrawerToggleEvent(boolean toggle) {
            super();
            open = toggle;
        }
    }

    /**
     * Hosts the toy list; changeStatus locks it closed (mode 1) on the bind page and unlocks it
     * (mode 0) in every other mode.
     */
    protected DrawerLayout drawerLayout;
    protected FragToyList toyListFragment;

    protected CustomTitleView titleView;
    protected ImageView toyStatusImage;
    protected View powerPercentView;
    protected TextView powerPercentText;
    protected FrameLayout containerLayout;
    protected TextView albumText;
    protected TextView musicNameText;
    protected ImageView musicIconImage;
    protected ImageView musicMenuImage;
    protected ImageView playStatusImage;
    protected ImageView lightningIcon;
    protected TextView musicCountText;
    protected TextView chatCountText;
    protected TextView statusInfoText;
    /**
     * Non-null from initData until onDestroy; refreshRunnable checks it so the five-minute loop
     * ends once onDestroy clears it.
     */
    protected PageLoader refreshTimer;
    protected View musicLayout;

    protected Button refreshButton;

    /**
     * Loaded lazily on the first startMusicAnimation call and reused afterwards.
     */
    Animation playingAnimation;

    /**
     * Last mode applied by changeStatus, null before the first call; it is also mirrored into
     * StatusCache.
     */
    protected StatusMode statusMode;
    /**
     * Mirrors the toy's reported play state and changes only through setPlaying, which also swaps
     * the play/pause icon.
     */
    protected boolean playing = false;
    /**
     * True only after updatePower receives -1; any other value resets it to false.
     */
    protected boolean charging = false;
    /**
     * Last volume pushed for the current toy, 0 until one arrives; passed to the play page and to
     * the volume popup.
     */
    protected int volume = 0;

    /**
     * Pixel height of the battery bar at 100%, resolved once when the class loads; updatePower
     * scales it by the percentage.
     */
    protected static final int maxPowerPercentHeight = (int) ResourceUtils.getResources().getDimension(R.dimen.toy_main_max_power_percent_height);

    /**
     * On an ack event, reloads the group and status, the toy list, and the toy's current status,
     * in that order.
     */
    BusEventListener.MainThreadListener<Events.AckEvent> pushMessageListener = new BusEventListener.MainThreadListener<Events.AckEvent>() {

        @Override
        public void onEventMainThread(Events.AckEvent event) {
            refreshToyStatus();

            // 刷新小礼物列表
            toyListFragment.refreshToys();
            queryCurrentMusic();
        }
    };

    /**
     * Applies state pushes from toys. A push can adopt a first toy, refresh the toy list, and then
     * update mode, volume or liveness, but only for the current toy.
     */
    BusEventListener.MainThreadListener pushInfoListener = new BusEventListener.MainThreadListener<PushInfoEventType.ToyStateEvent>() {

        @Override
        public void onEventMainThread(PushInfoEventType.ToyStateEvent event) {
            MsgEntity.Messages.ToyDataMessage message = event.payload;
            if (message != null) {
                // With no current toy yet, the pushing toy becomes current, and the posted
                // AckEvent reaches pushMessageListener for a full refresh.
                if (UserSession.getCurrentToyId() == 0) {
                    UserSession.setCurrentToyId(message.toyId);
                    postRefreshEvent(new Events.AckEvent());
                }

                // A push from a toy missing from the cached group means the list is stale, so it
                // is reloaded; with no cached group or list, nothing is reloaded.
                boolean existToy = false;
                MsgEntity.GroupDetial groupDetial = UserSession.getGroupDetail();

                if (groupDetial != null && groupDetial.toyList != null) {
                    for (MsgEntity.Toy toy : groupDetial.toyList) {
                        if (toy.toyId == message.toyId) {
                            existToy = true;
                            break;
                        }
                    }
                    if (!existToy) {
                        toyListFragment.refreshToys();
                    }
                }

                // Still having no current toy means only a full refresh happens. Otherwise the
                // message key selects which single field is applied.
                if (UserSession.getCurrentToyId() == 0) {
                    refreshToyStatus();
                } else if (UserSession.getCurrentToyId() == 0 || message.toyId == UserSession.getCurrentToyId()) {
                    if (MsgEntity.ToyQueryDataKey.MODE_CHANGE.key.equals(message.key)) {
                        try {
                            // handleToyStatus can throw on missing fields; the catch keeps one bad
                            // push from breaking the listener.
                            handleToyStatus(message.value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (MsgEntity.ToyQueryDataKey.VOLUME.key.equals(message.key)) {
                        // A missing or non-numeric volume becomes 0 through parseVolume. The value
                        // is forwarded to the play page only in music or story mode.
                        volume = parseVolume(message.value);
                        if (statusMode == StatusMode.PLAY_MEDIA || statusMode == StatusMode.PLAY_STORY) {
                            FragToyModePlayMedia.postVolumeEvent(volume);
                        }
                        // 离线 休眠通知
                    } else if (MsgEntity.ToyQueryDataKey.ALIVE.key.equals(message.key)) {

                        try {
                            // alive 0 means offline and 2 means asleep. Both clear the cached
                            // album and media ids so the music panel shows nothing. A value of 1
                            // leaves the state unchanged, and a missing value is only printed.
                            int alive = message.value.get("alive").getAsInt();
                            if (alive == 0) {
                                StatusCache.getInstance().setCount(0);
                                StatusCache.getInstance().setTime(0);
                                changeStatus(StatusMode.OFFLINE);
                                updateMusicInfo(false);
                            } else if (alive == 1) {

                            } else if (alive == 2) {
                                StatusCache.getInstance().setCount(0);
                                StatusCache.getInstance().setTime(0);
                                changeStatus(StatusMode.SLEEP);
                                updateMusicInfo(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    /**
     * Returns data's "volume" as an int, or 0 when the key is missing or not a number, or when
     * data is null, since the resulting exception is caught. Example: {"volume":35} gives 35, {}
     * gives 0.
     */
    int parseVolume(JsonObject data) {
        int volume = 0;
        try {
            volume = data.get("volume").getAsInt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return volume;
    }

    /**
     * Keeps whatever title is showing when there is no current toy, the toy is not in the session,
     * or it has no nickname.
     */
    final void updateTitle() {
        long currentToyId = UserSession.getCurrentToyId();
        if (currentToyId != 0) {
            MsgEntity.Toy toy = UserSession.getToyById(currentToyId);
            if (toy != null && !TextUtils.isEmpty(toy.nickName)) {
                titleView.setTitle(toy.nickName);
            }
        }
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are looked up first, so the shortcut fields exist before their click listeners are
        // set; all four go to onClick.
        initViews();
        shortcutMusicView = findView(R.id.shortcutMusic);
        shortcutRobotView = findView(R.id.shortcutRobot);
        shortcutTalkView = findView(R.id.shortcutTalk);
        shortcutVoiceView = findView(R.id.shortcutChangeVoice);

        shortcutMusicView.setOnClickListener(this);
        shortcutRobotView.setOnClickListener(this);
        shortcutTalkView.setOnClickListener(this);
        shortcutVoiceView.setOnClickListener(this);
    }

    /**
     * Clears the cached album and media ids so no stale now-playing info is shown, then looks up
     * every view and sets up the title bar and drawer.
     */
    protected void initViews() {
        StatusCache.getInstance().setCount(0);
        StatusCache.getInstance().setTime(0);

        drawerLayout = (DrawerLayout) findView(R.id.vDrawer);
        drawerLayout.setDrawerListener(drawerListener);

        toyListFragment = new FragToyList();
        // The toy list fragment lives inside the drawer; drawer lock mode 0 leaves it unlocked.
        activity.replaceFragment(R.id.fragToyList, toyListFragment, null);
        drawerLayout.setDrawerLockMode(0);

        titleView = (CustomTitleView) findView(R.id.vTitle);
        titleView.setTitle(R.string.HaloToy);
        titleView.getTxtCenter().setSingleLine();
        // The toy nickname stays on one line, capped at 150dp wide and ellipsized at the end.
        titleView.getTxtCenter().setMaxWidth(DensityUtils.dp2px(150));
        titleView.getTxtCenter().setEllipsize(TextUtils.TruncateAt.END);
        // Runs after the default title is set, so a known nickname replaces it.
        updateTitle();
        titleView.setTxtLeftIcon(R.drawable.icon_tag);
        titleView.setTxtLeftClickListener(new FragToyToggleClickListener(this));

        titleView.setTxtRightIcon(R.drawable.icon_setting);
        titleView.setTxtRightClickListener(new ToySettingClickListener(this));

        toyStatusImage = (ImageView) findView(R.id.ivToyStatus);

        powerPercentView = findView(R.id.powerPercent);

        powerPercentText = (TextView) findView(R.id.tvPowerPercent);

        albumText = (TextView) findView(R.id.tvAlblum);
        musicNameText = (TextView) findView(R.id.tvMusicName);
        musicIconImage = (ImageView) findView(R.id.ivMusicIcon);

        musicMenuImage = (ImageView) findView(R.id.ivMusicMenu);
        playStatusImage = (ImageView) findView(R.id.ivPlayStatus);
        containerLayout = (FrameLayout) findView(R.id.frmContainerId);

        lightningIcon = (ImageView) findView(R.id.lightningIcon);
        musicCountText = (TextView) findView(R.id.tvMusicCount);
        chatCountText = (TextView) findView(R.id.tvChatCount);

        playStatusImage.setImageResource(R.drawable.toy_main_music_play_icon);

        musicLayout = findView(R.id.musicLayout);

        statusInfoText = (TextView) findView(R.id.tvStatusInfo);

        playStatusImage.setOnClickListener(this);
        musicMenuImage.setOnClickListener(this);
        musicLayout.setOnClickListener(this);

    }

    /**
     * Starts only when playing and no animation is attached yet, so repeated calls from
     * updateMusicInfo do not restart it.
     */
    private void startMusicAnimation() {
        if (playingAnimation == null) {
            playingAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_playing);
        }
        if (playing && musicIconImage.getAnimation() == null) {
            musicIconImage.startAnimation(playingAnimation);
        }
    }

    private void stopMusicAnimation() {
        if (musicIconImage != null) {
            musicIconImage.clearAnimation();
        }
    }

    private void openPlayMediaPage() {
        // Under the restricted config, a user who is not logged in cannot open the play page.
        if (AppConfig.restricted && !UserSession.isLoggedIn()) {
            return;
        }
        openPlayPage();
    }


    /**
     * 跳转到播放页
     */
    private void openPlayPage() {
        // Opens only in music or story mode, and only when StatusCache reports a nonzero count for
        // the user. The page receives the last volume and play state.
        if (statusMode == StatusMode.PLAY_MEDIA || statusMode == StatusMode.PLAY_STORY) {
            if (StatusCache.getInstance().getCountByUser() != 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("volume", volume);
                startFragment(FragToyModePlayMedia.class, FragToyModePlayMedia.newArguments(volume, playing));
            }
        }
    }

    private View shortcutMusicView;
    private View shortcutRobotView;
    private View shortcutTalkView;
    private View shortcutVoiceView;

    /**
     * Both branches send command 0; the current play state only decides which analytics event is
     * tracked.
     */
    private void togglePlayPause() {
        if (playing) {
            sendControlCommand(0);
            EventTracker.trackEvent(activity, "play_pause");
        } else {
            sendControlCommand(0);
            EventTracker.trackEvent(activity, "playAudio_id");
        }
    }

    /**
     * Shows a loading hint and hands the pre-request play state to the callback together with this
     * fragment.
     */
    private void sendControlCommand(int cmd) {
        showLoadingById(R.string.wait_hint);
        final boolean pre = playing;

        ToyApi.ItemApi.getToySummary(UserSession.getCurrentToyId(), cmd, new ToyPlayPauseCallback(this, pre));
    }

    @Override
    public void onUserVisibleChanged(boolean isVisibleToUser) {
        // Each time the page becomes visible, the toy's status is fetched again.
        if (isVisibleToUser) {
            refreshToyStatus();
        }
    }

    /**
     * Told by the main screen when the network comes back or goes: a reconnect asks the toy's
     * status again, a loss shows the status as unknown.
     */
    public void onNetworkChanged(boolean connected) {
        if (connected) {
            refreshToyStatus();
        } else {
            showErrorView();
        }
    }

    /**
     * Shows the error state by switching the toy status icon to the unknown image.
     */
    @Override
    public void showErrorView() {
        toyStatusImage.setImageResource(R.drawable.toy_main_unknow);
    }

    /**
     * After opening, the list is told which toy is current; closing notifies the list through
     * onToyListRefreshed.
     */
    final void openDrawer() {
        drawerLayout.openDrawer(Gravity.LEFT);

        toyListFragment.updateCurrentToyId();
    }

    final void closeDrawer() {
        drawerLayout.closeDrawers();

        toyListFragment.onToyListRefreshed();
    }

    private DrawerLayout.DrawerListener drawerListener = new ToyDrawerListener(this);

    /**
     * Every 300,000 ms (five minutes) it asks for the toy's current status and schedules itself
     * again. The loop stops once onDestroy cancels and nulls refreshTimer.
     */
    private Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            if (refreshTimer != null) {
                queryCurrentMusic();
                refreshTimer.schedule(refreshRunnable, 300 * 1000);
            }
        }
    };

    /**
     * Every listener registered here has a matching unregister in onDestroy(), so the two lists must be
     * kept in step.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        // Eight listeners; the registration order has no effect, but each one needs its unregister
        // in onDestroy.
        de.greenrobot.event.EventBus.getDefault().register(pushMessageListener);
        de.greenrobot.event.EventBus.getDefault().register(pushInfoListener);
        de.greenrobot.event.EventBus.getDefault().register(statusChangeListener);
        de.greenrobot.event.EventBus.getDefault().register(drawerToggleListener);
        de.greenrobot.event.EventBus.getDefault().register(playMediaListener);
        de.greenrobot.event.EventBus.getDefault().register(modeChangeListener);
        de.greenrobot.event.EventBus.getDefault().register(toyNameListener);
        de.greenrobot.event.EventBus.getDefault().register(playMediaRefreshListener);


        // An immediate fetch fills the screen; after that the timer repeats the status query every
        // five minutes.
        refreshToyStatus();

        // 五分钟后执行刷新任务
        refreshTimer = new PageLoader();
        refreshTimer.schedule(refreshRunnable, 300 * 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the music panel from cached ids whenever the fragment resumes.
        updateMusicInfo(true);
    }



    /**
     * Maps a mode to the big status icon. BIND_TOY leaves the icon unchanged, TALK and
     * CHANGE_VOICE share one image, and unmatched modes show the unknown image.
     */
    protected void setStatusIcon(StatusMode statusMode) {

        switch (statusMode) {

            case BIND_TOY:
                break;
            case OFFLINE:
                toyStatusImage.setImageResource(R.drawable.toy_main_unknow);
                break;
            case PLAY_MEDIA:
            case PLAY_STORY:
                toyStatusImage.setImageResource(R.drawable.toy_main_music);
                break;
            case TALK:
                toyStatusImage.setImageResource(R.drawable.toy_main_talk);
                break;
            case SLEEP:
                toyStatusImage.setImageResource(R.drawable.toy_main_sleep);
                break;
            case FELLOW:
                toyStatusImage.setImageResource(R.drawable.toy_main_fellow);
                break;
            case CHANGE_VOICE:
                toyStatusImage.setImageResource(R.drawable.toy_main_talk);
                break;
            case WHISPER:
                toyStatusImage.setImageResource(R.drawable.toy_main_whisper);
                break;
            default:
                toyStatusImage.setImageResource(R.drawable.toy_main_unknow);
                break;
        }
    }

    /**
     * Leaving OFFLINE or SLEEP for an active mode triggers one status query. Example: OFFLINE to
     * TALK queries once; TALK to TALK, or any move into BIND_TOY, OFFLINE or SLEEP, does not.
     */
    void changeStatus(StatusMode status) {
        if (statusMode != status && status != StatusMode.BIND_TOY && status != StatusMode.OFFLINE
                && status != StatusMode.SLEEP) {
            if (statusMode == StatusMode.OFFLINE || statusMode == StatusMode.SLEEP) {
                queryCurrentMusic();
            }
        }
        // The mode is stored and mirrored to StatusCache before any view work. The container is
        // cleared in every mode but BIND_TOY, which fills it with the bind page.
        statusMode = status;
        StatusCache.getInstance().setStatus(statusMode);
        if (status != StatusMode.BIND_TOY) {
            containerLayout.removeAllViews();
        }

        ViewGroup.LayoutParams params = null;
        // The icon is reset to 80dp (90dp on tablets) on every call, so WHISPER's larger 110dp
        // size does not carry over to the next mode.
        int width_height = DensityUtils.dp2px(80);
        if (AppConfig.isTablet()) {
            width_height = DensityUtils.dp2px(90);
        }
        params = toyStatusImage.getLayoutParams();
        params.height = width_height;
        params.width = width_height;

        toyStatusImage.setLayoutParams(params);
        switch (status) {
            case BIND_TOY:
                // Lock mode 1 keeps the drawer closed while the bind page is shown.
                drawerLayout.setDrawerLockMode(1);
                activity.replaceFragment(R.id.frmContainerId, new FragToyBind(), null);
                statusInfoText.setText(R.string.status_info_bind);
                break;
            case OFFLINE:
                // Going offline queries status and hides the music panel. wasOffline makes later
                // handleToyStatus calls show the fetching text and query again.
                queryCurrentMusic();
                drawerLayout.setDrawerLockMode(0);
                statusInfoText.setText(R.string.status_info_offline);
                updateMusicInfo(false);
                wasOffline = true;
                break;
            case PLAY_MEDIA:
            case PLAY_STORY:
                drawerLayout.setDrawerLockMode(0);
                statusInfoText.setText(R.string.status_info_music);
                break;
            case TALK:
                drawerLayout.setDrawerLockMode(0);
                statusInfoText.setText(R.string.status_info_talk);
                break;
            case SLEEP:
                drawerLayout.setDrawerLockMode(0);
                // While asleep, the battery label shows the sleeping text instead of a percentage.
                powerPercentText.setText(R.string.sleeping);
                statusInfoText.setText(R.string.status_info_sleep);
                updateMusicInfo(false);
                break;
            case FELLOW:
                drawerLayout.setDrawerLockMode(0);
                statusInfoText.setText(R.string.status_info_fellow);
                break;
            case CHANGE_VOICE:
                drawerLayout.setDrawerLockMode(0);
                statusInfoText.setText(R.string.status_info_changevoice);
                break;
            case WHISPER:
                // Only phones enlarge the icon to 110dp for WHISPER; tablets keep 90dp.
                if (!AppConfig.isTablet()) {
                    int size = DensityUtils.dp2px(110);
                    params.height = size;
                    params.width = size;
                    toyStatusImage.setLayoutParams(params);
                }
                drawerLayout.setDrawerLockMode(0);
                statusInfoText.setText(R.string.status_info_whisper);
                break;
            default:
                drawerLayout.setDrawerLockMode(0);
                statusInfoText.setText(R.string.Unknown);
                break;
        }

        // The icon is set last from the stored mode, after size and text are final.
        setStatusIcon(statusMode);
    }

    @Override
    public void onClick(View view) {
        // The four shortcuts open their popup menus; the music panel, menu icon and play button
        // act on the current toy.
        switch (view.getId()) {
            case R.id.shortcutChangeVoice:// 语音功能
                showVoiceMenu();
                break;
            case R.id.shortcutMusic:// 音乐功能
                showMusicMenu();
                break;
            case R.id.shortcutRobot:// 聊天功能
                showChatMenu();
                break;

            case R.id.shortcutTalk:// 一对一对讲功能
                showFamilyMenu();
                break;

            case R.id.musicLayout:
                openPlayMediaPage();
                break;

            case R.id.ivMusicMenu:
                // The popup starts from the last pushed volume, which is 0 if none has arrived.
                VolumeControl.showVolumePopup(UserSession.getCurrentToyId(), volume, activity);
                break;

            case R.id.ivPlayStatus:
                togglePlayPause();
                break;

            default:
                break;
        }
    }

    /**
     * Opens the music square page, passing true to its argument factory.
     */
    public void openMusicSquare() {
        startFragment(FragMusicSquare.class, FragMusicSquare.createArguments(true));
    }

    /**
     * Null events are ignored. A posted AckEvent reaches pushMessageListener of any registered
     * instance.
     */
    public static void postRefreshEvent(Events.AckEvent event) {
        if (event != null) {
            de.greenrobot.event.EventBus.getDefault().post(event);
        }
    }

    /**
     * Null events are ignored; a posted event reaches pushInfoListener.
     */
    public static void postPushInfoEvent(PushInfoEventType.ToyStateEvent event) {
        if (event != null) {
            de.greenrobot.event.EventBus.getDefault().post(event);
        }
    }


    /**
     * Resolves the current toy from a fetched group. A null group shows the bind page and clears
     * both the id and the cached group. A non-empty list keeps the current toy if it is still
     * listed, otherwise picks the first one; example: current 7, list [3,5] gives 3.
     */
    void handleGroupDetail(MsgEntity.GroupDetial group) {
        if (group == null) {
            changeStatus(StatusMode.BIND_TOY);
            UserSession.setCurrentToyId(0);
            UserSession.saveGroupDetail(null);
        } else {
            showContentView();
            UserSession.saveGroupDetail(group);
            if (group.toyList != null && group.toyList.size() != 0) {
                long currentToyId = UserSession.getCurrentToyId();
                if (UserSession.getCurrentToyId() != 0) {
                    boolean existToyId = false;
                    for (MsgEntity.Toy toy : group.toyList) {
                        if (currentToyId == toy.toyId) {
                            existToyId = true;
                            break;
                        }
                    }

                    if (!existToyId) {
                        UserSession.setCurrentToyId(group.toyList.get(0).toyId);
                    }

                } else {
                    UserSession.setCurrentToyId(group.toyList.get(0).toyId);
                }

                // With a toy chosen, its mode and volume are fetched and the title shows its
                // nickname.
                queryToyInfo();
                updateTitle();


            } else {
                // An empty list still leaves the group saved, but shows the bind page and clears
                // the current toy.
                changeStatus(StatusMode.BIND_TOY);
                UserSession.setCurrentToyId(0);
            }
        }
    }

    /**
     * When no toys are cached, the bind page is shown at once instead of waiting for the network.
     * The request is sent either way.
     */
    final void refreshToyStatus() {
        MsgEntity.GroupDetial group = UserSession.getGroupDetail();
        if (group == null || group.toyList == null || group.toyList.size() == 0) {
            changeStatus(StatusMode.BIND_TOY);
            UserSession.setCurrentToyId(0);
        }

        ToyApi.AlbumApi.listAlbumCategories(new ToyGroupDetailCallback(this));
    }

    /**
     * Asks for the MODE_CHANGE and VOLUME values of the current toy, then fetches its mode; it
     * does nothing while no toy is selected.
     */
    private void queryToyInfo() {
        if (UserSession.getCurrentToyId() != 0) {
            ArrayList<String> keys = new ArrayList<String>() {
                {
                    add(MsgEntity.ToyQueryDataKey.MODE_CHANGE.key);
                    add(MsgEntity.ToyQueryDataKey.VOLUME.key);
                }
            };
            ToyApi.ItemApi.getToysByIds(UserSession.getCurrentToyId(), keys, new ToyQueryCallback(this));
            queryToyMode();
        }
    }

    private void queryToyMode() {
        if (UserSession.getCurrentToyId() != 0) {
            ToyInfoApi.fetch(UserSession.getCurrentToyId(), new ToyStatusUpdateListener(this));
        }
    }

    /**
     * Sends a status request for the current toy; it is skipped while the id is 0.
     */
    final void queryCurrentMusic() {
        if (UserSession.getCurrentToyId() != 0) {
            new ToyStatusRequest().requestToyStatus(UserSession.getCurrentToyId(), new ToyBatteryCallback(this));
        }
    }

    /**
     * Reads the int "mode" and applies it. A missing mode throws a runtime exception rather than
     * JSONException, so callers catch Exception.
     */
    void handleToyStatus(JsonObject data) throws JSONException {
        int status = data.get("mode").getAsInt();

        showContentView();
        final MsgEntity.ToyStatusMode mode = MsgEntity.ToyStatusMode.match(status);
        // In TALK or FELLOW, the album and media ids are optional: if either is missing, the panel
        // is hidden, and the ids posted below stay at whatever was read before the failure.
        if (mode == MsgEntity.ToyStatusMode.TALK || mode == MsgEntity.ToyStatusMode.FELLOW) {
            if (mode == MsgEntity.ToyStatusMode.TALK) {
                changeStatus(StatusMode.TALK);
            } else {
                changeStatus(StatusMode.FELLOW);
            }
            long countId = 0;
            long timeId = 0;
            try {
                countId = data.get("albumid").getAsLong();
                timeId = data.get("mediaid").getAsLong();

                StatusCache.getInstance().setCount(countId);
                StatusCache.getInstance().setTime(timeId);
                updateMusicInfo(timeId != 0);
            } catch (Exception e) {
                updateMusicInfo(false);

            }
            try {
                // A missing "status" leaves playing unchanged; 1 means playing and any other
                // number means stopped.
                setPlaying(data.get("status").getAsInt() == 1);
            } catch (Exception e) {

            }
            Events.EventPoster.post(new Events.EventPoster.IdPair(countId, timeId));
        } else if (mode == MsgEntity.ToyStatusMode.MUSIC || mode == MsgEntity.ToyStatusMode.STORY) {
            long countId = 0;
            long timeId = 0;
            // In MUSIC or STORY, the ids are read without a catch, so a missing key throws before
            // the mode changes. They are cached before changeStatus and updateMusicInfo so the
            // panel draws from the new ids.
            countId = data.get("albumid").getAsLong();
            timeId = data.get("mediaid").getAsLong();
            StatusCache.getInstance().setCount(countId);
            StatusCache.getInstance().setTime(timeId);

            Events.EventPoster.post(new Events.EventPoster.IdPair(countId, timeId));

            // Forwards the playing value held before this message; the new status from the message
            // is applied by setPlaying further down.
            FragToyModePlayMedia.updatePlayStatus(playing);

            if (mode == MsgEntity.ToyStatusMode.MUSIC) {
                changeStatus(StatusMode.PLAY_MEDIA);
            } else if (mode == MsgEntity.ToyStatusMode.STORY) {
                changeStatus(StatusMode.PLAY_STORY);
            }
            FragToyModePlayMedia.postRefreshEvent();

            updateMusicInfo(true);
            try {
                setPlaying(data.get("status").getAsInt() == 1);
            } catch (Exception e) {

            }
        } else if (mode == MsgEntity.ToyStatusMode.FELLOW) {
            changeStatus(StatusMode.FELLOW);
        } else if (mode == MsgEntity.ToyStatusMode.CHANGE_VOICE) {
            // Change-voice and whisper modes hide the music panel; mode codes matching no branch
            // leave the screen unchanged.
            changeStatus(StatusMode.CHANGE_VOICE);
            updateMusicInfo(false);
        } else if (mode == MsgEntity.ToyStatusMode.WHISPER) {// 悄悄话
            changeStatus(StatusMode.WHISPER);
            updateMusicInfo(false);
        }
        // Once the toy has been offline, each mode update shows the fetching text and queries
        // status to get a fresh battery reading.
        if (wasOffline) {
            powerPercentText.setText(R.string.fetching_electrin);
            queryCurrentMusic();
        }
    }

    protected boolean wasOffline = false;

    @Override
    protected boolean hasErrorView() {
        // Returning true lets the base class use the view from createErrorView.
        return true;
    }

    @Override
    protected View createErrorView() {
        View view = layoutInflater.inflate(R.layout.frag_toy_mode_error, null);

        CustomTitleView titleBar = (CustomTitleView) view.findViewById(R.id.vTitle);
        titleBar.setTitle(R.string.HaloToy);

        titleBar.setTxtLeftIcon(0);
        refreshButton = (Button) view.findViewById(R.id.btnRefresh);
        refreshButton.setOnClickListener(new ToyRetryClickListener(this));
        return view;
    }
    /**
     * Applies a posted mode directly, with changeStatus's query-on-wake and view updates.
     */
    BusEventListener.MainThreadListener statusChangeListener = new BusEventListener.MainThreadListener<Events.StatusEvent>() {

        @Override
        public void onEventMainThread(Events.StatusEvent event) {
            changeStatus(event.status);
        }
    };

    /**
     * Routes the drawer events from postDrawerEvent to openDrawer or closeDrawer.
     */
    BusEventListener.MainThreadListener drawerToggleListener = new BusEventListener.MainThreadListener<DrawerToggleEvent>() {

        @Override
        public void onEventMainThread(DrawerToggleEvent event) {
            if (event.open) {
                openDrawer();
            } else {
                closeDrawer();
            }

        }
    };
    /**
     * When the play page asks, the music panel is redrawn from the cached ids.
     */
    BusEventListener.MainThreadListener playMediaListener = new BusEventListener.MainThreadListener<FragToyModePlayMedia.RefreshEvent>() {

        @Override
        public void onEventMainThread(FragToyModePlayMedia.RefreshEvent event) {
            updateMusicInfo(true);

        }
    };

    /**
     * The event's volume value goes to the battery bar, and only when it belongs to the current
     * toy.
     */
    BusEventListener.MainThreadListener modeChangeListener = new BusEventListener.MainThreadListener<PushInfoEventType.VolumeEvent>() {

        @Override
        public void onEventMainThread(PushInfoEventType.VolumeEvent event) {
            if (event.toyId == UserSession.getCurrentToyId()) {
                updatePower(event.volume);
            }
        }
    };

    /**
     * The toy list is updated before the title, and the title re-reads the nickname from the
     * session.
     */
    BusEventListener.MainThreadListener toyNameListener = new BusEventListener.MainThreadListener<ToyNameTextView.ToyNameEvent>() {

        @Override
        public void onEventMainThread(ToyNameTextView.ToyNameEvent event) {
            toyListFragment.onToyNameChanged(event);
            updateTitle();

        }
    };

    /**
     * A join event redraws the music panel from cache.
     */
    BusEventListener.MainThreadListener playMediaRefreshListener = new BusEventListener.MainThreadListener<Events.JoinEvent>() {

        @Override
        public void onEventMainThread(Events.JoinEvent event) {
            updateMusicInfo(true);
        }
    };

    /**
     * Unregisters the same eight listeners as initData. Nulling refreshTimer makes any pending
     * refreshRunnable run stop without rescheduling.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(pushMessageListener);
        de.greenrobot.event.EventBus.getDefault().unregister(pushInfoListener);
        de.greenrobot.event.EventBus.getDefault().unregister(statusChangeListener);
        de.greenrobot.event.EventBus.getDefault().unregister(drawerToggleListener);
        de.greenrobot.event.EventBus.getDefault().unregister(playMediaListener);
        de.greenrobot.event.EventBus.getDefault().unregister(modeChangeListener);
        de.greenrobot.event.EventBus.getDefault().unregister(toyNameListener);
        de.greenrobot.event.EventBus.getDefault().unregister(playMediaRefreshListener);
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * Static, so other screens can open or close this drawer without holding a reference to the
     * fragment.
     */
    public static void postDrawerEvent(boolean open) {
        de.greenrobot.event.EventBus.getDefault().post(new DrawerToggleEvent(open));
    }

    /**
     * Fills the now-playing panel from the cached ids. With showPlay false, or both ids 0, it
     * shows the no-music text and stops the animation. A known media name shows the track; an
     * unknown one shows the fetching text with the icon hidden.
     */
    private void updateMusicInfo(boolean showPlay) {
        long timeId = StatusCache.getInstance().getTimeByUser();
        long countId = StatusCache.getInstance().getCountByUser();
        if (showPlay && (timeId != 0 || countId != 0)) {
            MsgEntity.DownloadMedia media = MessageCache.getInstance().findPage(timeId);
            if (media != null && !TextUtils.isEmpty(media.name)) {
                musicNameText.setText(media.name);

                playStatusImage.setVisibility(View.VISIBLE);
                musicNameText.setVisibility(View.VISIBLE);
                musicIconImage.setVisibility(View.VISIBLE);
                startMusicAnimation();
                // Media id without an album id: the panel shows the single-track text and the
                // default icon, and the play button stays visible only in music or story mode.
                if (countId == 0) {
                    boolean isPlayMedia = (statusMode == StatusMode.PLAY_MEDIA || statusMode == StatusMode.PLAY_STORY);
                    playStatusImage.setVisibility(isPlayMedia ? View.VISIBLE : View.GONE);

                    albumText.setText(R.string.playing_a_music);
                    musicIconImage.setImageResource(R.drawable.default_album_icon);

                } else {
                    playStatusImage.setVisibility(View.VISIBLE);
                    // With an album id, the cached album's name and icon are used when present,
                    // falling back to the single-track text and the default icon.
                    MsgEntity.AlbumInfo album = MessageCache.getInstance().findEntry(countId);
                    if (album != null && !TextUtils.isEmpty(album.name)) {
                        albumText.setText(album.name);
                    } else {
                        albumText.setText(R.string.playing_a_music);
                    }
                    if (album != null && !TextUtils.isEmpty(album.icon)) {
                        ImageLoaderUtils.getInstance().displayImage(album.icon, musicIconImage);
                    } else {
                        musicIconImage.setImageResource(R.drawable.default_album_icon);
                    }
                }


            } else {
                playStatusImage.setVisibility(View.GONE);
                albumText.setText(R.string.fetching_music);
                musicNameText.setVisibility(View.GONE);
                musicIconImage.setVisibility(View.INVISIBLE);
                if (countId != 0) {
                    MessageCache.getInstance().findEntry(countId);
                }

            }
        } else {
            playStatusImage.setVisibility(View.GONE);
            albumText.setText(R.string.no_music_paly);
            musicNameText.setVisibility(View.GONE);
            musicIconImage.setVisibility(View.INVISIBLE);
            stopMusicAnimation();
        }
    }

    /**
     * The play page is always told the new state; the local animation and icon change only when
     * the value actually flips.
     */
    final void setPlaying(boolean playing) {
        FragToyModePlayMedia.updatePlayStatus(playing);
        if (this.playing != playing) {
            this.playing = playing;
            if (playing) {
                startMusicAnimation();
            } else {
                stopMusicAnimation();
            }
            playStatusImage.setImageResource(playing ? R.drawable.toy_main_pause_icon
                    : R.drawable.toy_main_music_play_icon);
        }
    }

    /**
     * Posts a VolumeEvent, which modeChangeListener turns into an updatePower call for the current
     * toy.
     */
    public static void postModeChangeEvent(long toyId, int volume) {
        de.greenrobot.event.EventBus.getDefault().post(new PushInfoEventType.VolumeEvent(toyId, volume));
    }

    /**
     * A value of -1 means charging: the lightning icon shows and the bar is drawn at half height.
     * Otherwise the bar height is max*value/100 in integer math; example: max 200px and 35 give
     * 70px and the text "35%".
     */
    void updatePower(int volume) {
        charging = false;
        if (volume == -1) {
            lightningIcon.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = powerPercentView.getLayoutParams();
            params.height = maxPowerPercentHeight * 50 / 100;
            powerPercentView.setLayoutParams(params);
            powerPercentText.setText(R.string.Charging);
            charging = true;
        } else {
            lightningIcon.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = powerPercentView.getLayoutParams();
            params.height = maxPowerPercentHeight * volume / 100;
            powerPercentView.setLayoutParams(params);
            powerPercentText.setText(volume + "%");
        }
    }

    /**
     * Tracks the mode change and sends the requested mode for the current toy; the callback gets
     * the mode and the music flag.
     */
    public void sendModeChange(final int mode, final boolean isMusicMode, final int pageId) {
        EventTracker.trackEvent(activity, "mode_change");

        ToyApi.ItemApi.getToyPage(UserSession.getCurrentToyId(), mode, new ToyStatusModeCallback(this, mode, isMusicMode));
    }

    /**
     * Three fixed items, handled by ToyModeMenuListener.
     */
    protected void showMusicMenu() {
        PopListItems popListItems = new PopListItems(this.activity,
                new ToyModeMenuListener(this));

        List<String> list = new ArrayList<String>();
        list.add("切换至音乐模式");
        list.add("切换至故事模式");
        list.add("选择媒体资源");

        popListItems.addItems(list);

        popListItems.show();
    }

    /**
     * Tablets and phones get different wording for the first item; both get the chat-history
     * entry.
     */
    public void showChatMenu() {
        PopListItems chatListItems = new PopListItems(this.activity,
                new ToyTalkMenuListener(this));

        List<String> list = new ArrayList<String>();
        if (AppConfig.isTablet()) {
            list.add("切换至智能聊天");
        } else {
            list.add("切换至智能聊天模式");
        }
        list.add("查看聊天记录");

        chatListItems.addItems(list);
        chatListItems.show();
    }

    /**
     * On tablets this menu has only one item; phones also get the talk-history entry.
     */
    public void showFamilyMenu() {
        PopListItems chatListItems = new PopListItems(this.activity,
                new ToyChatMenuListener(this));

        List<String> list = new ArrayList<String>();
        if (AppConfig.isTablet()) {
            list.add("切换至家庭圈");
        } else {
            list.add("切换至亲子对讲模式");
            list.add("查看对讲记录");
        }


        chatListItems.addItems(list);
        chatListItems.show();
    }

    /**
     * A single item whose wording depends on whether the device is a tablet.
     */
    public void showVoiceMenu() {
        PopListItems popListItems = new PopListItems(this.activity,
                new ToyVoiceMenuListener(this));

        List<String> list = new ArrayList<String>();
        if (AppConfig.isTablet()) {
            list.add("切换至变声模式");
        } else {
            list.add("切换至趣味变声模式");
        }

        popListItems.addItems(list);
        popListItems.show();
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_toy_main;
    }
}
