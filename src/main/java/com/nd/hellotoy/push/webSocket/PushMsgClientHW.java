/*
 * Receives callbacks from the Huawei push SDK. requestToken starts token registration, and the
 * token later arriving in onToken is reported to PushMessageHandler under the tag "hw"; message
 * bytes arriving in onPushMsg are decoded and passed to PushMessageHandler.handlePushMessage, and
 * notification taps open AtyMain.
 */
package com.nd.hellotoy.push.webSocket;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.huawei.android.pushagent.PushReceiver;
import com.huawei.android.pushagent.api.PushEventReceiver;
import com.huawei.android.pushagent.api.PushManager;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.aty.AtyMain;

public class PushMsgClientHW extends PushEventReceiver {
    private static PushMsgClientHW instance = null;

    private static final String TAG = "huawei_Push";
    private static final String RECEIVE_ACTION = "com.huawei.android.push.intent.RECEIVE";
    private static final String REGISTRATION_ACTION = "com.huawei.android.push.intent.REGISTRATION";


    public static PushMsgClientHW getInstance() {
        if (instance == null) {
            synchronized (PushMsgClientHW.class) {
                if (instance == null) {
                    instance = new PushMsgClientHW();
                }
            }
        }
        return instance;
    }

    /**
     * Asynchronous: the token is delivered later through onToken, not returned here.
     */
    public void requestToken() {
        PushManager.requestToken(ResourceUtils.getContext());
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        super.onToken(context, token, extras);
        Log.e(TAG, "token reg suc");
        Log.e(TAG, "token received");
        PushMessageHandler.reportPushResult(token, "hw");
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        String content;
        try {
            // A null byte array or decoding failure falls to the catch, and the empty string is
            // still passed on to the handler.
            content = new String(msg, "UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "data error");
            content = "";
        }
        Log.e(TAG, "content = " + content);
        // skipSourceSecond marks the message's source, differing from the Xiaomi path's
        // skipSourceFirst and the socket path's 0.
        PushMessageHandler.handlePushMessage(content, PushMessageHandler.skipSourceSecond);
        return false;
    }

    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // 0 is the fallback for a missing id, so nothing is cancelled then.
            int notifyId = extras.getInt("pushNotifyId", 0);
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }

            Intent launch = new Intent(context, AtyMain.class);
            // Required when starting an activity from a non-Activity context, such as a
            // receiver's.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }

        // The base class still sees every event, including taps handled above.
        super.onEvent(context, event, extras);
    }
}
