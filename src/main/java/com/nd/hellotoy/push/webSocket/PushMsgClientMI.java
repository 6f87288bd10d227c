/*
 * Registers the app with Xiaomi push and routes its callbacks: the registration id from a
 * successful register command is reported to PushMessageHandler under "mi", and each pass-through
 * message's text goes to PushMessageHandler.handlePushMessage. The app id and key are picked once
 * at class load from AppConfig.isRelease(), and log() writes only when ToyConfig.useTestServer is
 * false.
 */
package com.nd.hellotoy.push.webSocket;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.base.AppConfig;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.aty.AtyMain;
import com.nd.toy.api.ToyConfig;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * Callbacks follow the Xiaomi SDK's receiver base class: the register result reports the id, a
 * pass-through message is an arrival, and a notification click opens the main screen.
 */
public class PushMsgClientMI extends PushMessageReceiver {
    private static PushMsgClientMI instance = null;

    private static final String TAG = "xiaomi_Push";
    public static String appId;
    public static String appKey;

    static {
        // Runs once when the class loads; the fields stay public and mutable, and register() reads
        // whatever they hold when it is called.
        if (AppConfig.isRelease()) {
            appId = "YOUR_MI_APP_ID";
            appKey = "YOUR_MI_APP_KEY";
        } else {
            appId = "YOUR_MI_APP_ID_ALT";
            appKey = "YOUR_MI_APP_KEY_ALT";
        }
    }

    private String regId = "";

    public static PushMsgClientMI getInstance() {
        if (instance == null) {
            synchronized (PushMsgClientMI.class) {
                if (instance == null) {
                    instance = new PushMsgClientMI();
                }
            }
        }
        return instance;
    }

    public void log(String content) {
        if(!ToyConfig.useTestServer) {
            Log.e(TAG, content);
        }
    }

    /**
     * Asynchronous: the outcome arrives in onReceiveRegisterResult.
     */
    public void register() {
        MiPushClient.registerPush(ResourceUtils.getContext(), appId, appKey);
    }

    public void unregister() {
        MiPushClient.unregisterPush(ResourceUtils.getContext());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String cmd = miPushCommandMessage.getCommand();
        List<String> arg = miPushCommandMessage.getCommandArguments();
        // Only a successful register command, with result code 0, is handled; its first argument
        // is the registration id, kept in regId on the instance that received the callback.
        if ("register".equals(cmd) && miPushCommandMessage.getResultCode() == 0L) {
            regId = arg.get(0);
            log("onCommandResult : mRegId received");
            PushMessageHandler.reportPushResult(regId, "mi");
        }
    }

    @Override
    public void onReceiveMessage(Context context, MiPushMessage miPushMessage) {
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        String content = miPushMessage.getContent();
        log("MessageArrived content = " + content);
        // Tagged skipSourceFirst, unlike the Huawei path's skipSourceSecond and the socket path's
        // 0.
        PushMessageHandler.handlePushMessage(content, PushMessageHandler.skipSourceFirst);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {

        if (context != null) {
            Intent launch = new Intent(context, AtyMain.class);
            // Required when starting an activity from a non-Activity context, such as a
            // receiver's.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        } else {
            miPushMessage.getContent();
        }
    }
}
