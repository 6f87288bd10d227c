/*
 * Stand-in for the Xiaomi push SDK's client (com.xiaomi.mipush.sdk): the vendor's push service is
 * not rebuilt, so registering behaves like a plain working registration on this phone: the
 * registration id, made from the app id, the app's package and the phone's id (the same each time
 * on one phone), comes back to the app's receiver as the "register" command result, in the broadcast
 * the real service sends.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;

public final class MiPushClient {

    /** The broadcast the push service sends to the app's receiver (declared with this action). */
    static final String RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String KEY_COMMAND = "key_command";

    private MiPushClient() {
    }

    /**
     * appKey is never used here, while the real SDK sends it with the app id to register with
     * Xiaomi's push servers.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        String phone = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String regId;
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(
                    (appId + "/" + context.getPackageName() + "/" + phone).getBytes(StandardCharsets.UTF_8));
            regId = Base64.encodeToString(hash, Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        send(context, new MiPushCommandMessage("register",
                new ArrayList<String>(Collections.singletonList(regId)), 0L));
    }

    public static void unregisterPush(Context context) {
        send(context, new MiPushCommandMessage("unregister", new ArrayList<String>(), 0L));
    }

    private static void send(Context context, MiPushCommandMessage result) {
        Intent intent = new Intent(RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(KEY_COMMAND, result);
        context.sendBroadcast(intent);
    }
}
