/*
 * Sends a password change to the host ApiConfig.passwordHost, at the path
 * CloudPaths.changePassword. changePassword builds a PasswordRequest holding the old and new
 * passwords and passes it to the inherited send with a PasswordCallbackAdapter. That adapter hands
 * the typed PasswordResponse or the ErrorObject straight to the caller's PasswordCallback, so
 * callers must pass a non-null callback.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.CloudPaths;
import cn.nd.httpcloud.async.abs.BaseApi;
import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ApiConfig;

public class PasswordApi extends BaseApi {

    public PasswordApi() {
        super(CloudPaths.changePassword);
    }

    @Override
    protected String getBaseUrl() {
        return ApiConfig.passwordHost;
    }

    public void changePassword(String oldPassword, String newPassword, PasswordCallback callback) {
        PasswordRequest request = new PasswordRequest(oldPassword, newPassword);
        send(request, new PasswordCallbackAdapter(this, callback));
    }

    // New password of the most recently built request
    private static String cachedNewPassword;

    public static class PasswordRequest extends BaseRequest {

        @SerializedName("oldpasswd")
        public String oldPassword;

        @SerializedName("newpasswd")
        public String newPassword;

        public PasswordRequest(String oldPassword, String newPassword) {
            this.oldPassword = oldPassword;
            this.newPassword = newPassword;
            cachedNewPassword = newPassword;
        }
    }

    public static class PasswordResponse extends BaseResponse {

        /**
         * Overridden with an empty body, so this response does nothing with the raw reply text
         * here.
         */
        @Override
        public void onPostRsp(String rsp) {
        }
    }

    /**
     * This callback receives the whole PasswordResponse and the raw ErrorObject rather than a
     * ResultAdapter result, so the caller decides how to read codes.
     */
    public abstract static class PasswordCallback {
        public abstract void onSuccess(PasswordResponse response);
        public abstract void onError(ErrorObject e);
    }

    @Override
    public Class<PasswordResponse> getResponseClass() {
        return PasswordResponse.class;
    }
}
