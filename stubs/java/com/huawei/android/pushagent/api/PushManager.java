/*
 * Stand-in for the Huawei push agent's manager (com.huawei.android.pushagent.api): the vendor's push
 * service is not rebuilt, so asking for a token behaves like a plain working registration on this
 * phone: the token, made from the app's package and the phone's id (the same each time on one phone),
 * comes back to the app's receiver in the REGISTRATION broadcast the real service sends.
 */
package com.huawei.android.pushagent.api;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PushManager {

    /** The broadcast with the token (declared by the app's receiver with this action). */
    static final String REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
    static final String DEVICE_TOKEN = "device_token";

    private PushManager() {
    }

    public static void requestToken(Context context) {
        String phone = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        StringBuilder token = new StringBuilder();
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(
                    (context.getPackageName() + "/" + phone).getBytes(StandardCharsets.UTF_8));
            for (int i = 0; i < 16; i++) {
                token.append(String.format("%02x", hash[i]));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent(REGISTRATION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(DEVICE_TOKEN, token.toString().getBytes(StandardCharsets.UTF_8));
        context.sendBroadcast(intent);
    }
}
