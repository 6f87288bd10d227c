/*
 * Last wizard page: it sends the Wi-Fi credentials and a configuration string to the toy and waits
 * for the toy to bind. initData reads the SSID, password and action type, then calls startConfig.
 * startConfig builds the string and sends it by broadcast in alternate mode, or by SendConfigTask
 * after five seconds otherwise. It also arms a 120-second ConfigTimeoutTask and, except for
 * UPDATE_CONFIG, starts ConfigStopTask polling. cancelConfig stops every timer and sender and
 * leaves; success and the Cancel button both go through it.
 */
package com.nd.hellotoy.fragment.toy;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.AppConfig;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.binding.NetworkUtils;
import com.nd.hellotoy.utils.binding.PageLoader;
import com.nd.hellotoy.utils.binding.RetryCounter;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.marvell.wificonfig.WifiConfigurator;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.ToyApi.ItemApi;
import com.wifi.broadcast.WifiConfigBroadcaster;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * 配置第三步
 */
public class FragToyConfigStep3 extends BaseFragment implements View.OnClickListener {

    private CustomTitleView titleView;
    private ImageView loadingImage;
    private Button cancelButton;
    private static final String wifiSsidKey = "wifi_ssid";
    private static final String wifiPswKey = "wifi_psw";
    private static final String actionTypeKey = "action_type";
    FragToyConfigStep2.ActionType actionType;

    /**
     * Repeating poll timer (ConfigStopTask); only started for actions other than UPDATE_CONFIG.
     */
    private PageLoader searchTimer = new PageLoader();
    /**
     * One-shot 120-second timer that runs ConfigTimeoutTask.
     */
    private PageLoader connectTimeout = new PageLoader();
    /**
     * Runs the delayed send task. It is created in initView, not at construction, which is why
     * cancelConfig checks it for null.
     */
    private PageLoader timeoutHandler;
    private RetryCounter backPressGuard;

    /**
     * Fields after "ND,0": server address, server port, user id, action code, bind code.
     */
    private final String configFormat = "ND,0,%s,%s,%s,%s,%s";
    private final int searchDelayMs = 2000;
    private final int searchPeriodMs = 3000;
    private final int connectTimeoutMs = 120000;

    private String wifiSsid = "";
    private String wifiPsw = "";

    private String reservedText1 = "";
    private String reservedText2 = "";
    boolean configSent = false;
    private boolean cancelled = false;
    /**
     * Seconds since the epoch, cut to int when the config string is built. queryBindCode later
     * asks the server for the toy that reported this same code.
     */
    int bindCode;

    WifiConfigurator wifiConfigurator;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_toy_config_step3;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleView = (CustomTitleView) findView(R.id.vTitle);
        loadingImage = (ImageView) findView(R.id.ivLoadAnim);
        cancelButton = (Button) findView(R.id.btnCancel);
        cancelButton.setOnClickListener(this);
        titleView.setTitle(ResourceUtils.getString(R.string.connecting));
        titleView.setTxtLeftClickListener(new ConfigStep3ClickListener(this));
        timeoutHandler = new PageLoader();
    }

    @Override
    public void onUserVisibleChanged(boolean isVisible) {
        super.onUserVisibleChanged(isVisible);
        if (isVisible) {
            try {
                ((AnimationDrawable) loadingImage.getDrawable()).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments, nothing is sent and no timers start. If reading them throws, the
        // method returns before startConfig.
        if (getArguments() != null) {
            try {
                wifiSsid = getArguments().getString(wifiSsidKey);
                wifiPsw = getArguments().getString(wifiPswKey);
                actionType = (FragToyConfigStep2.ActionType) getArguments().getSerializable(actionTypeKey);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            startConfig();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                cancelConfig();
                break;
        }
    }

    private void startConfig() {
        boolean wifiEnabled = NetworkUtils.isWifiConnected(activity);
        if (!wifiEnabled) {
            DimenUtils.showToast(R.string.mobileWIFIConfiguredToConnect);
            return;
        }
        String ssid = wifiSsid;
        String psw = wifiPsw;
        if (TextUtils.isEmpty(ssid)) {
            DimenUtils.showToast(R.string.PleaseEnterWIFIAccount);
            return;
        }
        // Empty when there is no current user or action type; that case shows bind_fail and sends
        // nothing.
        String configInfo = buildConfigInfo();
        if (TextUtils.isEmpty(configInfo)) {
            DimenUtils.showToast(R.string.bind_fail);
            return;
        }
        if (AppConfig.isAltConfigMode()) {
            sendWifiConfigBroadcast(ssid, psw, configInfo);
        } else {
            scheduleConfigSend(ssid, psw, configInfo);
        }
        // The timeout is armed whichever way the config was sent.
        connectTimeout.schedule(new ConfigTimeoutTask(this), connectTimeoutMs);
        if (actionType != FragToyConfigStep2.ActionType.UPDATE_CONFIG) {
            startBindPolling();
        }
        activity.hideKeyboard();
    }

    private void sendWifiConfigBroadcast(String ssid, String psw, String configInfo) {
        WifiConfigBroadcaster.getInstance().send(ssid.getBytes(), psw.getBytes(), configInfo.getBytes());
    }

    private void scheduleConfigSend(String ssid, String psw, String configInfo) {
        timeoutHandler.schedule(new SendConfigTask(this, ssid, psw, configInfo), 5000);
    }

    private void scheduleBindCheck(String ssid, String psw, String configInfo) {
        bindCode = (int) (System.currentTimeMillis() / 1000);
        timeoutHandler.schedule(new CooeeSendTask(this, ssid, psw), 5000);
    }

    /**
     * Layout: 1 byte SSID length, SSID bytes, 8-byte user id, 4-byte bind code, 1 action byte. The
     * length counts the SSID bytes in the default charset, and 100 bytes caps the
     * total.
     */
    byte[] buildBindPacket(String ssid) {
        MsgEntity.User user = UserSession.getCurrentUser();
        int ssidLen = 0;
        byte[] ssidBytes = null;
        if (!TextUtils.isEmpty(ssid)) {
            ssidBytes = ssid.getBytes();
            ssidLen = ssidBytes.length;
        }
        ByteBuffer buffer = ByteBuffer.allocate(100);
        // For SSID "home" (4 bytes): 1 length byte, 4 SSID bytes, 8 id bytes, 4 code bytes and 1
        // action byte, giving a packet of 18 bytes. ByteBuffer writes the long and int big-endian.
        buffer.put((byte) ssidLen);
        if (ssidLen > 0) {
            buffer.put(ssidBytes);
        }
        buffer.putLong(user.userId);
        buffer.putInt(bindCode);
        if (actionType == FragToyConfigStep2.ActionType.ADD_TOY) {
            buffer.put((byte) 'B');
        } else {
            buffer.put((byte) 'c');
        }
        // Only the bytes written so far are copied, not the full 100-byte buffer.
        byte[] result = new byte[buffer.position()];
        // Rewinding moves the position back to 0 so get reads from the first byte.
        buffer.rewind();
        buffer.get(result);
        return result;
    }

    private String buildConfigInfo() {
        String configInfo = "";
        MsgEntity.User session = UserSession.getCurrentUser();
        if (session != null && actionType != null) {
            String userId = String.valueOf(session.userId);
            // Setting bindCode here ties the sent string to the code that queryBindCode later
            // looks up. For user 42 with ADD_TOY and code 1000, the string ends ",42,B,1000".
            bindCode = (int) (System.currentTimeMillis() / 1000);
            configInfo = String.format(configFormat, UserSession.getServerAddress(),
                    String.valueOf(ToyConfig.serverPort), userId, actionType.code,
                    String.valueOf(bindCode));
            Log.i("dev", "configInfo=" + configInfo);
        }
        return configInfo;
    }

    final void cancelConfig() {
        // Stops every sender and both timers before leaving the page, so no task keeps running
        // after the page is gone.
        cancelled = true;
        if (timeoutHandler != null) {
            timeoutHandler.cancel();
        }
        if (wifiConfigurator != null) {
            wifiConfigurator.stop();
        }
        WifiConfigBroadcaster.getInstance().stop();
        searchTimer.cancel();
        connectTimeout.cancel();
        goBack();
    }

    private void startBindPolling() {
        searchTimer.schedule(new ConfigStopTask(this), searchDelayMs, searchPeriodMs);
    }

    public void onConfigSuccess() {
        DimenUtils.showToast(R.string.ConfigurationSuccessful);
        cancelConfig();
    }

    final void queryBindCode() {
        Log.d("FragToyConfig", "bindCode:" + bindCode);
        ItemApi.getToyByCode(String.valueOf(bindCode), new ToyBindCallback(this));
    }

    boolean isToyInGroup(MsgEntity.Toy targetToy) {
        // Returns false when there is no group detail or toy list. Otherwise toys are matched by
        // toyId only.
        MsgEntity.GroupDetial group = UserSession.getGroupDetail();
        if (group == null) {
            return false;
        }
        List<MsgEntity.Toy> toys = group.toyList;
        if (toys != null) {
            long targetId = targetToy.toyId;
            for (MsgEntity.Toy t : toys) {
                if (t.toyId == targetId) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Bundle buildArguments(String wifiId, String wifiPsw, FragToyConfigStep2.ActionType actionType) {
        Bundle args = new Bundle();
        args.putString(wifiSsidKey, wifiId);
        args.putString(wifiPswKey, wifiPsw);
        args.putSerializable(actionTypeKey, actionType);
        return args;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (backPressGuard == null) {
            backPressGuard = new RetryCounter();
        }
        boolean handled;
        // Key code 4 is Android's KEYCODE_BACK. A back press is always consumed here, and it only
        // cancels when the RetryCounter allows; otherwise a toast asks for one more press.
        if (keyCode == 4) {
            if (backPressGuard.shouldRetry()) {
                cancelConfig();
            } else {
                DimenUtils.showToast(R.string.one_more_to_stop_config);
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
