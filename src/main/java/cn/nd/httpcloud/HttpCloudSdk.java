/*
 * Static entry point that wires the SDK together. initialize stores the application context,
 * starts CloudHttp and records the app key and secret in ServiceConfig, in that order. The
 * remaining methods forward a session listener, a server address or a log switch to the classes
 * that hold them.
 */
package cn.nd.httpcloud;

import android.app.Application;

import cn.nd.httpcloud.async.CloudHttp;
import cn.nd.httpcloud.async.ServerConfig;
import cn.nd.httpcloud.async.SessionListener;
import cn.nd.httpcloud.user.ServiceConfig;
import cn.nd.httpcloud.utils.CloudUtils;

public class HttpCloudSdk {
    public static final boolean DEBUG = false;

    /**
     * The context is set before CloudHttp.init runs, and the credentials are stored last.
     */
    public static void initialize(Application application, String appKey, String secret) {
        CloudUtils.setContext(application);
        CloudHttp.init();
        saveCredentials(appKey, secret);
    }

    public static void setTestMode(boolean b) {
    }

    /**
     * 注册监听器
     */
    public static void addListener(SessionListener sessionListener) {
        CloudHttp.getInstance().setSessionListener(sessionListener);
    }

    private static void saveCredentials(String appKey, String secret) {
        ServiceConfig.getInstance().setAppKey(appKey);
        ServiceConfig.getInstance().setSecret(secret);
    }

    /**
     * 修改服务器地址
     */
    public static void setServerUrl(String serverUrl) {
        // Writes a static field in ServerConfig, so the new address is shared by everything that
        // reads it afterwards.
        ServerConfig.setServerUrl(serverUrl);
    }

    /**
     * 开关SDK日志
     */
    public static void setLogEnabled(boolean enabled) {
        // Only forwards the flag; the DEBUG constant above is not affected.
        CloudUtils.setDebug(enabled);
    }

}
