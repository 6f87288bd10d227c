/*
 * Builds and posts a JSON-RPC style request for one ApiAction. A subclass supplies the response
 * class, and its caller passes the params. send or execute assembles the body: system info (key,
 * time, md5 sign), user info (user_id, token), the action's method name, the params and a fresh
 * id. It then posts that body to the server base URL joined with the action's base path. send goes
 * through CloudHttp.postJson with this request and a callback, while execute blocks and returns
 * the raw reply text. Ids come from one static counter shared by every instance.
 */
package cn.nd.httpcloud.async.abs;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import cn.nd.httpcloud.async.ApiAction;
import cn.nd.httpcloud.async.CloudHttp;
import cn.nd.httpcloud.async.ServerConfig;
import cn.nd.httpcloud.user.ServiceConfig;
import cn.nd.httpcloud.utils.CloudUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CloudRequest {

    /**
     * Response type a subclass declares for its reply; send passes this request object along to
     * CloudHttp.postJson.
     */
    public abstract Class<? extends BaseResponse> getResponseClass();

    /**
     * True when the reply's data is a list: CloudHttp then hands it to Gson as {"data":[..]}, so
     * the response class holds it in a field named "data".
     */
    public boolean isRspDataList() {
        return false;
    }

    private ApiAction endpoint;
    /**
     * Id written into the latest body this instance built; stays 0 until the first body is built.
     */
    public int lastRequestId = 0;

    /**
     * Defaults to false; a subclass may override it.
     */
    public boolean isLoginRequired() {
        return false;
    }

    public CloudRequest(ApiAction endpoint) {
        this.endpoint = endpoint;
    }

    private String getMethodName() {
        return endpoint.getActionName();
    }

    private String getUrlPath() {
        return endpoint.getBasePath();
    }

    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    protected String getUserName() {
        return ServiceConfig.getInstance().getUserName();
    }

    private String buildUrl() {
        StringBuilder url = new StringBuilder(getBaseUrl());
        String tmp;
        int charIndex = url.length() - 1;
        if (url.charAt(charIndex) == FILE_SEPARATOR) {
            url.deleteCharAt(charIndex);
        }
        tmp = getUrlPath();
        if (!TextUtils.isEmpty(tmp)) {
            if (tmp.charAt(0) != FILE_SEPARATOR) {
                url.append(FILE_SEPARATOR);
            }
            url.append(tmp);
        }
        return url.toString();
    }

    /**
     * Separator used to join URL parts; on Android File.separatorChar is '/'.
     */
    public static char FILE_SEPARATOR = File.separatorChar;

    private final static String TAG = "NDCloudHttp";

    /**
     * Shared by all requests and advanced only in nextRequestId.
     */
    private static int requestCounter = 1;

    /**
     * The sign is md5 of key, time in seconds, user id, token and secret, concatenated with no
     * separators. ServiceConfig returns "" for user id and token when logged out. On an exception,
     * the object keeps whatever fields were put before it.
     */
    private JSONObject buildSystemInfo() {
        JSONObject obj = new JSONObject();
        try {
            ServiceConfig config = ServiceConfig.getInstance();
            long now = System.currentTimeMillis() / 1000;
            // 签名: md5(key + time + user_id + token + secret)
            StringBuilder signStr = new StringBuilder();
            signStr.append(config.getAppKey()).append(now).append(config.getUserId()).append(config.getToken())
                    .append(config.getSecret());
            String sign = CloudUtils.md5(signStr.toString());

            obj.put("version", config.getVersion());
            obj.put("jsonrpc", config.getRpcVersion());
            obj.put("sign", sign);
            obj.put("key", config.getAppKey());
            obj.put("time", String.valueOf(now));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * Register and login always send empty user_id and token. Every other action sends the session
     * values, which ServiceConfig reports as "" when logged out.
     */
    private JSONObject buildUserInfo() {
        JSONObject obj = new JSONObject();
        try {
            if (ApiAction.REGISTER == endpoint || ApiAction.LOGIN == endpoint) {
                obj.put("user_id", "");
                obj.put("token", "");
            } else {
                ServiceConfig config = ServiceConfig.getInstance();
                obj.put("user_id", config.getUserId());
                obj.put("token", config.getToken());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Starting from 1, the first id is 2 and ids climb to Integer.MAX_VALUE. The next call resets
     * the counter to 0 and increments it, so that id is 1. Ids therefore stay within 1..MAX_VALUE
     * and never overflow.
     */
    private int nextRequestId() {
        if (requestCounter == Integer.MAX_VALUE) {
            requestCounter = 0;
        }
        requestCounter++;
        lastRequestId = requestCounter;
        return requestCounter;
    }

    /**
     * Body shape is {system, request, method, params, id}. params.toJson must yield a JSON object
     * string; otherwise JSONException makes this return null. The id counter advances only if
     * every step before it succeeded.
     */
    protected String buildRequestBody(RequestParams params) {
        JSONObject root = new JSONObject();
        try {
            root.put("system", buildSystemInfo());
            root.put("request", buildUserInfo());

            root.put("method", getMethodName());
            root.put("params", new JSONObject(params.toJson()));
            root.put("id", nextRequestId());

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return root.toString();
    }

    /**
     * Returns false without posting when the body can't be built; otherwise it returns what
     * CloudHttp.postJson reports.
     */
    protected boolean send(RequestParams params, RequestCallback listener) {
        String body = buildRequestBody(params);
        if (body == null) {
            Log.e(TAG, "send cloud message fail on method:" + getMethodName());
            return false;
        }
        boolean ret = CloudHttp.postJson(buildUrl(), body, this, listener);
        return ret;
    }

    /**
     * Sends the request on the calling thread and returns the reply text unparsed; null when the
     * body cannot be built or the post fails.
     */
    protected String execute(RequestParams params) {
        String body = buildRequestBody(params);
        if (body == null) {
            Log.e(TAG, "send cloud message fail on method:" + getMethodName());
            return null;
        }
        return CloudHttp.postJsonSync(buildUrl(), body);
    }

}
