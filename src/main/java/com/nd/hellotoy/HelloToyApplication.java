/*
 * Application subclass whose onCreate runs once per process, before any activity starts. It wires
 * up global singletons: resource lookup, the two libraries' context holders, the image loader, the
 * cloud HTTP SDK, the toy utilities, the media API and the WeChat API.
 */
package com.nd.hellotoy;

import android.app.Application;

import cn.nd.httpcloud.HttpCloudSdk;

import com.cy.imagelib.ImageLoaderUtils;
import com.nd.base.ResourceUtils;
import com.nd.famlink.wxapi.WxApiHelper;
import com.nd.hellotoy.bs.toy.ToyUtils;
import com.nd.toy.api.ToyConfig;
import com.nd.widgetres.XimalayaApi;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * The app's start: sets up what its classes expect before the first screen opens. The app key and
 * secret of the cloud API come from the system properties "famlink.app.key" and
 * "famlink.app.secret"; the server address comes from ToyConfig's setting.
 */
public class HelloToyApplication extends Application {

    /** The WeChat API, registered with the app's WeChat id. */
    public static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        ResourceUtils.init(this);
        com.cy.widgetlibrary.ContextHolder.setContext(this);
        com.cy.imagelib.ContextHolder.setContext(this);
        ImageLoaderUtils.getInstance();

        HttpCloudSdk.initialize(this, System.getProperty("famlink.app.key", ""),
                System.getProperty("famlink.app.secret", ""));
        // Set after initialize, so the SDK already exists when it is given the server address.
        HttpCloudSdk.setServerUrl(ToyConfig.serverBaseUrl);

        ToyUtils.init();
        XimalayaApi.init2(this, System.getProperty("famlink.xima.secret", ""));
        // wxApi stays null until this line has run.
        wxApi = WxApiHelper.createApi(this);
    }
}
