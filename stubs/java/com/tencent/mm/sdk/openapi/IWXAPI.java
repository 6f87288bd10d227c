package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk, its old openapi package): the app's handle to the
 * WeChat app. WeChat is not part of this build: the handle WXAPIFactory gives plays an installed
 * WeChat whose user agrees.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
