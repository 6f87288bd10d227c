/*
 * Static helpers around the WeChat SDK and the HTTP exchange of the login code. createApi is the
 * one place where an IWXAPI is made and registered; the application, the entry activity and
 * isUnavailable all use it. buildUrl, encode and readResponse prepare and read plain HTTP calls
 * made against apiHost.
 */
package com.nd.famlink.wxapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.nd.famlink.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * WeChat login and sharing helpers. The app's WeChat id and secret are issued by WeChat and come
 * from the settings "famlink.wx.appid" and "famlink.wx.secret" (system properties); the setting
 * "famlink.wx.api" names WeChat's server (a run or a test points it at this machine).
 */
public class WxApiHelper {
    /**
     * Read once when the class loads, so changing the property later has no effect on these two
     * values. apiHost, by contrast, reads its property on every call.
     */
    public static final String APP_ID = System.getProperty("famlink.wx.appid", "");
    public static final String APP_SECRET = System.getProperty("famlink.wx.secret", "");

    /** WeChat's server, where LoginTask exchanges the login code, e.g. "https://api.weixin.qq.com". */
    public static String apiHost() {
        return System.getProperty("famlink.wx.api", "https://api.weixin.qq.com");
    }

    /** Handle to the WeChat app, registered under the app's id. */
    public static IWXAPI createApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        api.registerApp(APP_ID);
        return api;
    }

    /**
     * True, with a toast saying so, when WeChat is not installed and so nothing can be shared to it.
     */
    public static boolean isUnavailable(Activity activity) {
        // Makes and registers a fresh API object on every check.
        if (createApi(activity).isWXAppInstalled()) {
            return false;
        }
        Toast.makeText(activity, R.string.have_not_install_wx, Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Asks WeChat to log the user in; its answer comes back through WXEntryActivity.
     */
    public static void sendLogin(IWXAPI api) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "famlink_login";
        api.sendReq(req);
    }

    /** Opens WeChat's page in the phone's app store. */
    public static void downloadWeChat(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tencent.mm"));
        // Needed when the context is not an activity, such as the application context. With no
        // store app the start throws, and the toast shows instead.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.have_not_install_wx, Toast.LENGTH_SHORT).show();
        }
    }

    /** The address with the parameters appended as an encoded query. */
    public static String buildUrl(String url, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(url);
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(separator).append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            separator = '&';
        }
        return builder.toString();
    }

    private static String encode(String value) {
        try {
            // Null keys or values become empty, and spaces turn into '+' as in form encoding. Java
            // always supports UTF-8, so the catch branch that returns the raw value is not reached
            // in practice.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** The response body as text, or null when it cannot be read. */
    public static String readResponse(HttpResponse response) {
        try {
            // Any failure, including a missing entity or an I/O error, is swallowed and reported
            // as null, so callers must check for null.
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
