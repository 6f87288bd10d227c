/*
 * Exchanges an OAuth authorization code for access-token data, then passes the open id and token
 * to ToyApi.UserApi.updateUserInfo, all on AsyncTask's background thread. loginWithCode reads the
 * code from the first parameter, and requestAccessToken sends a GET to the token endpoint. When
 * the reported expiry is below 1, refreshAccessToken trades the refresh token for new data; both
 * responses are parsed by parseTokenResponse through small ResponseHandler classes that hold this
 * task. An empty code, a failed request, a non-200 status or a missing JSON field ends the run
 * quietly. The server's answer arrives through UserTokenCallback as a LoginResult event, so
 * doInBackground always returns null.
 */
package com.nd.hellotoy.aty.login;

import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.nd.famlink.wxapi.WxApiHelper;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginTask extends AsyncTask<String, Void, Void> {
    /**
     * Event posted on the default EventBus by UserTokenCallback: success true with the server's
     * token, or false with a null user after an error code.
     */
    public static class LoginResult {
        public boolean success;
        public MsgEntity.UserToken user;

        public LoginResult(boolean success, MsgEntity.UserToken user) {
            this.success = success;
            this.user = user;
        }

    }

    @Override
    protected Void doInBackground(String... params) {
        return loginWithCode(params);
    }

    protected Void loginWithCode(String... params) {
        // At least one parameter must be passed, because params[0] is read without a length check.
        String code = params[0];

        if (TextUtils.isEmpty(code)) {
            return null;
        }

        // A client is created for each run and closed in the finally block, whichever return path
        // is taken.
        AndroidHttpClient client = AndroidHttpClient.newInstance("Talker");
        try {
            AtyWelcome.LoginData data = requestAccessToken(client, code);
            if (data == null) {
                return null;
            }

            // An expiry below 1 is treated as already expired: 0 triggers a refresh, while 7200
            // goes straight to the server call. A failed refresh ends the run.
            if (data.expiresIn < 1) {
                data = refreshAccessToken(client, data.refreshToken);
                if (data == null) {
                    return null;
                }
            }

            // Reached only with a usable LoginData; the outcome comes back through
            // UserTokenCallback, not as a return value.
            loginToServer(data.openId, data.accessToken);

        } finally {
            if (client != null) {
                client.close();
            }

        }

        return null;
    }

    private void loginToServer(String id, String token) {

        ToyApi.UserApi.updateUserInfo(id, token, "", new UserTokenCallback(this));
    }

    private AtyWelcome.LoginData requestAccessToken(AndroidHttpClient client, String code) {
        // Protocol and I/O failures are swallowed below and turned into null, which loginWithCode
        // treats as the end of the login.
        String url = String.format("%s/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", WxApiHelper.apiHost(), WxApiHelper.APP_ID, WxApiHelper.APP_SECRET, code);

        HttpGet g = new HttpGet(url);
        try {
            return client.execute(g, new TokenResponseHandler(this));

        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        }

        return null;
    }

    private AtyWelcome.LoginData refreshAccessToken(AndroidHttpClient client, String refreshToken) {
        // Without a refresh token no request is made, and the null ends the login.
        if (TextUtils.isEmpty(refreshToken)) {
            return null;
        }

        String url = String.format("%s/sns/oauth2/refresh_token?appid=%s&grant_type=refresh_token&refresh_token=%s", WxApiHelper.apiHost(), WxApiHelper.APP_ID, refreshToken);
        HttpGet g = new HttpGet(url);
        try {
            return client.execute(g, new RefreshTokenResponseHandler(this));

        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        }
        return null;
    }

    private AtyWelcome.WxAuthInfo fetchUserInfo(AndroidHttpClient client, String token, String id) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(id)) {
            return null;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", token);
        params.put("openid", id);

        String url = WxApiHelper.buildUrl(WxApiHelper.apiHost() + "/sns/userinfo", params);
        HttpGet g = new HttpGet(url);

        try {
            return client.execute(g, new UserInfoResponseHandler(this));

        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        }
        return null;
    }

    /**
     * Package-private so the response handlers can reach it. All four fields are required:
     * getString and getLong throw JSONException on a missing key, so a body without openid gives
     * null rather than partial data.
     */
    AtyWelcome.LoginData parseTokenResponse(HttpResponse response) {
        if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            return null;
        }

        String str = WxApiHelper.readResponse(response);
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        try {
            JSONObject json = new JSONObject(str);
            AtyWelcome.LoginData data = new AtyWelcome.LoginData();
            data.accessToken = json.getString("access_token");
            data.expiresIn = json.getLong("expires_in");
            data.refreshToken = json.getString("refresh_token");
            data.openId = json.getString("openid");
            return data;

        } catch (JSONException e) {

        }
        return null;
    }

    /**
     * Uses the same checks as parseTokenResponse: a non-200 status, an empty body or any of the
     * three keys missing yields null.
     */
    final AtyWelcome.WxAuthInfo parseUserInfoResponse(HttpResponse response) {
        if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            return null;
        }

        String str = WxApiHelper.readResponse(response);
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        try {
            JSONObject json = new JSONObject(str);
            AtyWelcome.WxAuthInfo info = new AtyWelcome.WxAuthInfo();
            info.nickname = json.getString("nickname");
            info.headImgUrl = json.getString("headimgurl");
            info.unionId = json.getString("unionid");
            return info;

        } catch (JSONException e) {

        }
        return null;
    }

    private <T> T postJson(AndroidHttpClient client, String url, JSONObject obj, ResponseHandler<T> h) {
        StringEntity entity = null;
        try {
            entity = new StringEntity(obj.toString());

        } catch (UnsupportedEncodingException e) {

        }

        if (entity == null) {
            return null;
        }

        HttpPost post = new HttpPost(url);
        post.setHeader("Content-Type", "application/json");
        post.setEntity(entity);

        try {
            return client.execute(post, h);

        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        }

        return null;
    }
}
