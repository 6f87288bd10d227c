/*
 * Stand-in for the Huawei push agent's receiver base class (com.huawei.android.pushagent.api): it
 * hands the push service's REGISTRATION broadcast (see PushManager) on to the app's onToken; no
 * message or event broadcast comes, as no vendor server sends them.
 */
package com.huawei.android.pushagent.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.android.pushagent.PushReceiver;

import java.nio.charset.StandardCharsets;

public class PushEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        if (PushManager.REGISTRATION.equals(intent.getAction())) {
            byte[] token = intent.getByteArrayExtra(PushManager.DEVICE_TOKEN);
            if (token != null) {
                onToken(context, new String(token, StandardCharsets.UTF_8), extras);
            }
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
    }
}
