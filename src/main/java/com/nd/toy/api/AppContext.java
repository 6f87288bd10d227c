/*
 * Delegates to CloudUtils.getContext on every call, so it returns whatever context CloudUtils
 * holds at that moment.
 */
package com.nd.toy.api;

import android.content.Context;

import cn.nd.httpcloud.utils.CloudUtils;

/**
 * The application context of the API layer: the one HttpCloudSdk.initialize stores.
 */
public class AppContext {

    public static Context getContext() {
        return CloudUtils.getContext();
    }

}
