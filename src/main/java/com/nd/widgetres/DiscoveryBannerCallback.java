/*
 * Writes discovery-banner responses from XimalayaApi.getDiscoveryBanners to the log as a
 * reflective field dump, and logs the SDK's error message on failure. No result reaches any
 * caller.
 */
package com.nd.widgetres;

import android.util.Log;

import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;
import com.ximalaya.ting.android.opensdk.model.banner.DiscoveryBannerList;

final class DiscoveryBannerCallback implements IDataCallBack {
    @Override
    public void onSuccess(XimalayaResponse response) {
        handleDiscoveryBanners((DiscoveryBannerList) response);

    }

    @Override
    public void onError(int code, String msg) {
        Log.i("XimaUtils", "XimaUtils err:" + msg);
    }

    public void handleDiscoveryBanners(DiscoveryBannerList list) {
        // Each List field of the response is expanded element by element through
        // ReflectUtils.dump.
        Log.i("XimaUtils", "XimaUtils:" + ReflectUtils.dump(list));
    }
}
