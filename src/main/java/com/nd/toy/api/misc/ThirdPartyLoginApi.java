/*
 * Logs in with a third-party account by sending an open id, that service's token and an info
 * string to ApiPaths.thirdLogin on ToyConfig.serverUrl, with the channel fixed to "wx".
 * Response.onPostRsp writes the returned user id and token into the SessionManager singleton. The
 * result is passed to a ProfileCallback together with the caller's
 * ResultAdapter<MsgEntity.UserToken>.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.user.SessionManager;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public class ThirdPartyLoginApi extends ErrorMessages {

    public ThirdPartyLoginApi() {
        super(ApiPaths.thirdLogin);
    }

    @Override
    protected String getUrl() {
        return ToyConfig.serverUrl;
    }

    /**
     * 微信登录
     * @param openId 微信openID
     * @param token 微信accessToken
     */
    public void loginThirdParty(final String openId, final String token, final String info, ResultAdapter<MsgEntity.UserToken> callback) {
        // openId is placed in the Request's "account" field.
        Request request = new Request(openId, token, info);
        send(request, new ProfileCallback(this, callback));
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

        @SerializedName("url")
        public String url;

        @Override
        public void onPostRsp(String responseData) {
            // Sets the logged-in flag, the token and the user id, but unlike LoginApi it does not
            // set the registered flag; the parsed "url" is not stored here.
            SessionManager.getInstance().setLoggedIn(true);
            SessionManager.getInstance().setToken(token);
            SessionManager.getInstance().setUserId(userId);
        }
    }

    public static class Request extends BaseRequest {

        public Request(String account, String token, String info) {
            this.account = account;
            this.token = token;
            this.info = info;
        }

        @SerializedName("channel")
        public String channel = "wx";

        @SerializedName("account")
        public String account;

        @SerializedName("token")
        public String token;

        @SerializedName("info")
        public String info;

    }
}
