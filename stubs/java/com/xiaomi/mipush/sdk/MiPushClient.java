/*
 * Plain stand-in for the Xiaomi push SDK's client (com.xiaomi.mipush.sdk): the vendor's push service
 * is not rebuilt, so registering does nothing and no registration id ever arrives.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }
}
