/*
 * Sends a user id and a new user name through ApiMethod.updateUserName. It extends BaseApi
 * directly instead of ErrorMessages, so none of the ErrorMessages helpers run on its path, and the
 * caller's callback is handed straight to send.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.ApiMethod;
import cn.nd.httpcloud.async.abs.BaseApi;
import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.ResponseCallback;
import cn.nd.httpcloud.model.UserInfo;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ToyConfig;

/**
 * Updates the user name through ApiMethod.updateUserName on the app host. The caller's
 * ResponseCallback receives the raw UserInfo.
 */
public class UserNameApi extends BaseApi {

    public UserNameApi() {
        super(ApiMethod.updateUserName);
    }

    public void updateUserName(final String userId, final String username, final ResponseCallback callback) {
        final Request request = new Request(userId, username);
        send(request, callback);
    }

    @Override
    protected String getBaseUrl() {
        return ToyConfig.getAppHost();
    }

    @Override
    public Class<UserInfo> getResponseClass() {
        return UserInfo.class;
    }

    /**
     * Request is an inner class, not a static one, so it can only be created through a UserNameApi
     * instance, as updateUserName does.
     */
    public class Request extends BaseRequest {

        public Request(String userId, String userName) {
            this.userId = userId;
            this.userName = userName;
        }

        @SerializedName("user_id")
        public String userId;

        @SerializedName("user_name")
        public String userName;

    }
}
