/*
 * Runs the app's main screen, where four tab views drive a pager of fragments (toy, group chat,
 * music square, more) that cannot be swiped, and the tab highlight is kept in step with the pager
 * index. initData builds the pages, registers the EventBus listeners, starts the notification and
 * network-state managers and schedules delayed work. onDestroy undoes each of those registrations,
 * so a listener added in one place must also be removed in the other. The listener classes in this
 * package hold this activity as owner and use its package-private fields and methods (online,
 * toyFrag, floatParams, onGroupExit and others) to react to group, network, push and forced-login
 * events. A draggable overlay icon is added by initData when the time check allows, removed in
 * onPause and added again in onResume.
 */
package com.nd.hellotoy.aty;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import cn.nd.httpcloud.HttpCloudSdk;
import cn.nd.httpcloud.async.SessionListener;

import com.cy.widgetlibrary.base.ActivityStack;
import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.cy.widgetlibrary.base.FragPagerAdapter;
import com.cy.widgetlibrary.view.CustomViewPager;
import com.nd.famlink.R;
import com.nd.base.AppConfig;
import com.nd.base.DensityUtils;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.aty.login.AtyLogin;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.hellotoy.bs.process.NotifyMgr;
import com.nd.hellotoy.bs.process.ProgressCallbackHub;
import com.nd.hellotoy.push.webSocket.PushInfoEventType;
import com.nd.hellotoy.push.webSocket.PushMsgClientHW;
import com.nd.hellotoy.push.webSocket.PushMsgClientMI;
import com.nd.hellotoy.push.webSocket.PushMsgClientSocket;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.event.Events.AckEvent;
import com.nd.hellotoy.fragment.FragGroupChat;
import com.nd.hellotoy.fragment.FragMore;
import com.nd.hellotoy.fragment.FragMusicSquare;
import com.nd.hellotoy.fragment.FragToy;
import com.nd.hellotoy.fragment.chat.FragChatMain;
import com.nd.hellotoy.fragment.chat.VoicePlayManager;
import com.nd.hellotoy.fzx.FragToyFzx;
import com.nd.hellotoy.group.join.AppVersionChecker;
import com.nd.hellotoy.group.join.GroupManager;
import com.nd.hellotoy.utils.binding.AppExitHelper;
import com.nd.hellotoy.utils.binding.DateTimeUtils;
import com.nd.hellotoy.utils.binding.NetworkUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.utils.common.DeviceIdUtils;
import com.nd.hellotoy.utils.common.DisplayUtils;
import com.nd.hellotoy.utils.flag.NetworkStateMgr;
import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;
import com.nd.toy.api.ToyApi.UserApi;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AtyMain extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Static, so the push-client registration in initView runs once per process rather than each
     * time this activity is recreated.
     */
    private static boolean firstLaunch = true;
    private CustomViewPager viewPager;
    private View groupChatTab;
    private View radioTab;
    private View moreTab;
    FragGroupChat groupChatFrag;
    private FragMusicSquare musicSquareFrag;
    private FragMore moreFrag;
    private FragPagerAdapter pagerAdapter;
    private NotifyMgr notifyMgr;
    private NetworkStateMgr networkStateMgr;
    View unreadHint;
    View newVersionHint;
    FragToy toyFrag;
    private View toyTab;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Last known connectivity. NetworkListener compares each incoming flag against it so that
     * fragments only hear about real changes.
     */
    boolean online = false;
    /**
     * Last touch action recorded by FloatDragListener. 0 (ACTION_DOWN) means no drag is under way,
     * so the release is left to the click listener.
     */
    int dragAction = 0;
    /**
     * Raw screen coordinates of the last ACTION_DOWN on the floating icon. FloatDragListener
     * measures its drag threshold from this point.
     */
    int downX = 0;
    int downY = 0;
    /**
     * True while floatImage is attached to the window manager. It stops the view from being added
     * twice or removed when it is absent.
     */
    private boolean floatAdded = false;
    /**
     * The short side is used as the width and the long side as the height, which fits a portrait
     * layout whatever the current rotation.
     */
    private int screenWidth = DisplayUtils.getShortSide();
    private int screenHeight = DisplayUtils.getLongSide();
    /**
     * Kept so that onGroupExit can skip building a second dialog while the first one is still
     * showing.
     */
    TipsDialog notInGroupDialog = null;
    private BusEventListener.MainThreadListener groupMemberListener = new GroupMemberListener(this);
    private BusEventListener.MainThreadListener groupExitListener = new GroupExitListener(this);
    boolean promptShown = false;
    private BusEventListener.MainThreadListener tipListener = new TipListener(this);
    private BusEventListener.MainThreadListener networkListener = new NetworkListener(this);
    private FragGroupChat.UnreadListener unreadListener = new UnreadHintListener(this);
    private FragMore.RedDotListener newVersionListener = new NewVersionListener(this);
    private BusEventListener.MainThreadListener pushListener = new PushInfoListener(this);
    private View.OnTouchListener floatTouchListener = new FloatDragListener(this);
    /**
     * floatImage, floatParams and windowManager stay null until showFloatView runs. onResume and
     * onPause test windowManager for null to tell whether the overlay exists.
     */
    ImageView floatImage;
    WindowManager.LayoutParams floatParams;
    WindowManager windowManager;
    private View.OnClickListener floatClickListener = new GreetingClickListener(this);

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_mian;
    }

    @Override
    protected void initView() {
        viewPager = (CustomViewPager) findView(R.id.vPager);
        groupChatTab = findView(R.id.tvGroupChat);
        unreadHint = findView(R.id.unreadHint);
        newVersionHint = findView(R.id.newVersionHint);
        toyTab = findView(R.id.tvToy);
        radioTab = findView(R.id.tvRadio);
        moreTab = findView(R.id.tvMore);
        groupChatTab.setOnClickListener(this);
        toyTab.setOnClickListener(this);
        radioTab.setOnClickListener(this);
        moreTab.setOnClickListener(this);
        toyTab.setSelected(true);
        // Seeds online before any network flag arrives, so the first flag only notifies fragments
        // if it differs from this value.
        online = NetworkUtils.isNetworkConnected(this);
        if (firstLaunch) {
            firstLaunch = false;
            // The manufacturer string chooses the push client. Matching devices request a token
            // from PushMsgClientHW, and all other devices register with PushMsgClientMI.
            if (Build.MANUFACTURER.toLowerCase().contains("huawei")) {
                PushMsgClientHW.getInstance().requestToken();
            } else {
                PushMsgClientMI.getInstance().register();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-highlights the tab for the current page. Indices follow the fragment order built in
        // initData: 0 toy, 1 group chat, 2 radio, 3 more.
        int index = viewPager.getCurrentItem();
        if (index == 0 && !toyTab.isSelected()) {
            clearTabSelection();
            toyTab.setSelected(true);
        } else if (index == 1 && !groupChatTab.isSelected()) {
            clearTabSelection();
            groupChatTab.setSelected(true);
        } else if (index == 2 && !radioTab.isSelected()) {
            clearTabSelection();
            radioTab.setSelected(true);
        } else if (index == 3 && !moreTab.isSelected()) {
            clearTabSelection();
            moreTab.setSelected(true);
        }
        // Puts back the overlay that onPause removed. windowManager is non-null only if
        // showFloatView has run.
        if (!floatAdded && (windowManager != null)) {
            windowManager.addView(floatImage, floatParams);
            floatAdded = true;
            try {
                // The cast fails if the drawable is not an AnimationDrawable. The catch only logs,
                // so the icon stays on screen without animating.
                AnimationDrawable anim = (AnimationDrawable) floatImage.getDrawable();
                anim.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initData() {
        // AppConfig.isFzx chooses the toy page variant. Either variant sits at index 0 and is
        // reached through toyFrag.
        if (AppConfig.isFzx()) {
            toyFrag = new FragToyFzx();
        } else {
            toyFrag = new FragToy();
        }
        fragments.add(toyFrag);
        groupChatFrag = new FragGroupChat();
        groupChatFrag.setListener(unreadListener);
        fragments.add(groupChatFrag);
        musicSquareFrag = new FragMusicSquare();
        fragments.add(musicSquareFrag);
        moreFrag = new FragMore();
        moreFrag.setListener(newVersionListener);
        fragments.add(moreFrag);
        // The order of the adds above fixes the page indices that onClick and onResume rely on.
        pagerAdapter = new FragPagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the page count (4) keeps every page's fragment in place
        // instead of letting the pager drop distant pages.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Swiping is off, so pages change only through onClick.
        viewPager.setSlideEnable(false);
        viewPager.setCurrentItem(0);
        // registerEvents and the five EventBus registrations below are each matched by an
        // unregister in onDestroy.
        registerEvents();
        EventBus.getDefault().register(groupExitListener);
        EventBus.getDefault().register(groupMemberListener);
        EventBus.getDefault().register(networkListener);
        EventBus.getDefault().register(pushListener);
        EventBus.getDefault().register(ProgressCallbackHub.getInstance().getMainThreadListener());
        notifyMgr = new NotifyMgr();
        notifyMgr.registerReceiver2();
        networkStateMgr = new NetworkStateMgr();
        networkStateMgr.start();
        UserApi.getUserSettings(DeviceIdUtils.getDeviceId(), null);
        // After 2000 ms, MainReloadTask calls reconnect, which clears the current user's message
        // cache.
        ResourceUtils.postDelayed(new MainReloadTask(this), 2000L);
        scheduleDelayedCheck();
        VoicePlayManager.getInstance();
        // checkDailyUpdate limits the version check to one every ten hours.
        checkDailyUpdate();

        // the floating greeting icon is only shown before this date
        int deadline = DateTimeUtils.parseDateToSeconds("2016-02-22");
        // The current time is cut to whole seconds to compare with the parsed deadline. The int
        // cast holds only while the seconds stay below 2^31.
        if ((int) (System.currentTimeMillis() / 1000L) < deadline) {
            showFloatView();
        }
        fetchConfig();
    }

    private void fetchConfig() {
        // Only installs EquipmentErrorHandler as the ErrorMessages text provider; nothing is
        // fetched here.
        ErrorMessages.setErrorTextProvider(new EquipmentErrorHandler(this));
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showFloatView() {
        floatImage = new ImageView(this);
        floatImage.setImageResource(R.drawable.anim_pray_port);
        floatImage.setOnTouchListener(floatTouchListener);
        floatImage.setOnClickListener(floatClickListener);
        int unit = DensityUtils.dp2px(60);
        // TYPE_SYSTEM_ALERT windows need the system-alert-window permission on Android.
        floatParams = new LayoutParams(unit, unit, LayoutParams.TYPE_SYSTEM_ALERT,
                LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        floatParams.gravity = Gravity.LEFT | Gravity.TOP;
        floatParams.softInputMode = LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // For example, with a short side of 1080 px and 20dp equal to 60 px, x is 1020. The icon's
        // top-left corner then sits near the right edge, halfway down the long side.
        floatParams.x = screenWidth - DensityUtils.dp2px(20);
        floatParams.y = screenHeight / 2;
        windowManager.addView(floatImage, floatParams);
        floatAdded = true;
    }

    /**
     * Through connectWebSocket, this only clears the current user's MessageCache entries. The push
     * socket itself is connected from NetworkListener.
     */
    final void reconnect() {
        connectWebSocket();
    }

    /**
     * Posts LocationRunnable to run 6000 ms later.
     */
    private void scheduleDelayedCheck() {
        ResourceUtils.postDelayed(new LocationRunnable(this), 6000L);
    }

    @Override
    public void onClick(View view) {
        clearTabSelection();
        // clearTabSelection runs first so that, for each of the four tab ids, exactly one tab ends
        // up selected.
        switch (view.getId()) {
            case R.id.tvToy:
                toyTab.setSelected(true);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tvGroupChat:
                // A second tap on the group chat tab while its page is showing opens FragChatMain,
                // but only when a group detail is saved. Otherwise the tap only switches to the
                // page.
                if (viewPager.getCurrentItem() == 1) {
                    MsgEntity.GroupDetial group = UserSession.getGroupDetail();
                    if (group != null) {
                        startFragment(FragChatMain.class);
                    }
                } else {
                    viewPager.setCurrentItem(1);
                }
                groupChatTab.setSelected(true);
                break;
            case R.id.tvRadio:
                radioTab.setSelected(true);
                viewPager.setCurrentItem(2);
                // The music square is refreshed on every tap of its tab, even when it is already
                // showing.
                musicSquareFrag.refresh();
                break;
            case R.id.tvMore:
                moreTab.setSelected(true);
                viewPager.setCurrentItem(3);
                break;
        }
    }

    private void clearTabSelection() {
        groupChatTab.setSelected(false);
        toyTab.setSelected(false);
        radioTab.setSelected(false);
        moreTab.setSelected(false);
    }

    private void connectWebSocket() {
        MessageCache.getInstance().clearCache(UserSession.getUserId());
    }

    @Override
    public void onBackPressed() {
        // Back is handed to AppExitHelper.exitApp instead of the default finish.
        AppExitHelper.exitApp(this);
    }

    @Override
    protected void onDestroy() {
        // Passes null in place of the LoginTimeoutListener added in registerEvents.
        HttpCloudSdk.addListener((SessionListener) null);
        EventBus.getDefault().unregister(tipListener);
        EventBus.getDefault().unregister(groupExitListener);
        EventBus.getDefault().unregister(groupMemberListener);
        EventBus.getDefault().unregister(networkListener);
        EventBus.getDefault().unregister(pushListener);
        EventBus.getDefault().unregister(ProgressCallbackHub.getInstance().getMainThreadListener());
        // Relies on initData having created notifyMgr and networkStateMgr.
        notifyMgr.unregisterReceiver2();
        networkStateMgr.stop();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The overlay is detached whenever the activity leaves the foreground, and onResume
        // attaches it again.
        if (floatAdded && (windowManager != null)) {
            windowManager.removeView(floatImage);
            floatAdded = false;
        }
    }

    final void onSelfRemoved() {
        // Called after the signed-in user was removed from the group. It reloads the group detail
        // with no listener and asks the toy page to refresh.
        GroupManager.getInstance().loadGroupDetail((GroupManager.GroupDetailListener) null);
        FragToy.postRefreshEvent(new AckEvent());
    }

    final void onGroupExit() {
        // The saved group detail is cleared before the refresh event, so the refreshed toy page
        // finds no group.
        UserSession.saveGroupDetail((MsgEntity.GroupDetial) null);
        FragToy.postRefreshEvent(new AckEvent());
        // A dialog is built only when none is showing, so repeated exit events do not stack
        // dialogs.
        if ((notInGroupDialog == null) || !notInGroupDialog.isShowing()) {
            notInGroupDialog = new TipsDialog(this, null);
            notInGroupDialog.setButtonsEnabled(false);
            notInGroupDialog.showWithResIds(R.string.Tips, R.string.NotInGroup);
        }
    }

    private void registerEvents() {
        // tipListener is registered here rather than with the others in initData; onDestroy still
        // unregisters it.
        EventBus.getDefault().register(tipListener);
        HttpCloudSdk.addListener(new LoginTimeoutListener(this));
    }

    final void showTipMessage(String message) {
        UserSession.clearSession();
        // The prompt goes on the top activity of the stack, which may not be this one. Nothing is
        // shown when the stack is empty, but the session is still cleared.
        BaseFragmentActivity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            showPromptDialog(activity, message);
        }
    }

    private void showPromptDialog(Activity activity, String message) {
        // The push socket is disconnected even when no prompt follows.
        PushMsgClientSocket.getInstance().disconnect();
        // promptShown keeps a second forced-login prompt away until ForceLoginListener clears it.
        // It is never shown over the login screen.
        if (!promptShown && !activity.getClass().getName().equals(AtyLogin.class.getName())) {
            TipsDialog dialog = new TipsDialog(activity, new ForceLoginListener(this, activity));
            dialog.setButtonsEnabled(false);
            dialog.show(activity.getString(R.string.prompt), message);
            promptShown = true;
        }
    }

    final void syncUserData() {
        // WebSocketMessageCallback receives the token result. NetworkListener calls this method
        // when no socket URL is stored.
        UserApi.getToken(new WebSocketMessageCallback(this));
    }

    private void checkDailyUpdate() {
        long now = System.currentTimeMillis();
        // 3600 * 1000 * 10 = 36,000,000 ms, which is ten hours. The check time is saved even when
        // checkForUpdate returns early while offline, so the next attempt waits another ten hours.
        if ((now - UserSession.getLastDailyCheck()) > (3600 * 1000 * 10l)) {
            checkForUpdate();
            UserSession.setLastDailyCheck(now);
        }
    }

    public void checkForUpdate() {
        // When offline, only a toast is shown and no version request is made.
        if (!NetworkUtils.isNetworkConnected(ResourceUtils.getContext())) {
            ToastUtil.showToastRes(R.string.network_connect_error);
            return;
        }
        AppVersionChecker.VersionCallback callback = new UpdateCheckListener(this);
        AppVersionChecker.getInstance().checkVersion(callback);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only payloads with a non-empty notifyType are handled; each known type is re-posted as
        // an EventBus event and unknown types are ignored. "apply" posts a PushEvent with a null
        // payload, which PushInfoListener treats as a request to open the request center.
        NotifyMgr.NotifyMsg msg = (NotifyMgr.NotifyMsg) intent.getSerializableExtra("intent_notify_msg");
        if ((msg != null) && !TextUtils.isEmpty(msg.notifyType)) {
            if (msg.notifyType.equals("mail")) {
                EventBus.getDefault().post(new NotifyMgr.MailEvent());
            } else if (msg.notifyType.equals("apply")) {
                EventBus.getDefault().post(PushInfoEventType.PushEvent.ofApplyJoin(null));
            } else if (msg.notifyType.equals("greeting_recv")) {
                EventBus.getDefault().post(new NotifyMgr.GreetingRecvEvent());
            } else if (msg.notifyType.equals("greeting_praise")) {
                EventBus.getDefault().post(new NotifyMgr.GreetingPraiseEvent());
            }
        }
    }

    /**
     * EventBus payload delivered to TipListener. Its message becomes the text of the forced-login
     * prompt.
     */
    public static final class TipEvent {
        public String message;

        public TipEvent(String message) {
            this.message = message;
        }
    }

}
