/*
 * Plain stand-in for the Huawei push agent's manager (com.huawei.android.pushagent.api): the vendor's
 * push service is not rebuilt, so asking for a token does nothing.
 */
package com.huawei.android.pushagent.api;

import android.content.Context;

public final class PushManager {

    private PushManager() {
    }

    public static void requestToken(Context context) {
    }
}
