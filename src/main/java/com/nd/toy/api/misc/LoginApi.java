/*
 * Logs a user in by posting a phone number, code, password and info string to
 * ApiPaths.phoneRegister on ToyConfig.serverUrl. login builds the Request and sends it with a
 * LoginCallback. After the reply is parsed, Response.onPostRsp writes the returned token and user
 * id into the SessionManager singleton, and LoginCallback then reports the user id to the caller
 * as a long.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.user.SessionManager;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class LoginApi extends ErrorMessages {

    public LoginApi() {
        super(ApiPaths.phoneRegister);
    }

    @Override
    protected String getUrl() {
        return ToyConfig.serverUrl;
    }

    public void login(final String phone, final String code, final String password, final String info, final ResultAdapter<Long> callback) {
        send(new Request(phone, code, password, info), new LoginCallback(this, callback));
    }

    @Override
    public boolean isRspDataList() {
        return false;
    }

    @Override
    public Class<Response> getResponseClass() {
        return Response.class;
    }

    public static class Response extends BaseResponse {

        @SerializedName("user_id")
        public String userId;

        @SerializedName("token")
        public String token;

        @Override
        public void onPostRsp(String responseData) {
            SessionManager.getInstance().setToken(token);
            SessionManager.getInstance().setUserId(userId);
            SessionManager.getInstance().setLoggedIn(true);
            SessionManager.getInstance().setRegistered(true);
        }
    }

    public static class Request extends BaseRequest {

        public Request(String phone, String code, String password, String info) {
            this.phone = phone;
            this.password = password;
            this.code = code;
            this.info = info;
        }

        @SerializedName("phone")
        public String phone;

        @SerializedName("password")
        public String password;

        @SerializedName("code")
        public String code;

        @SerializedName("info")
        public String info;

    }
}
