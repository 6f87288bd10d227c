/*
 * Resets a password with a phone number, code and new password through ApiMethod.resetPassword on
 * ToyConfig.getAppHost(). Like RegisterApi, the static entry point builds a fresh instance for
 * each call. It sends the Request with a ResetPasswordCallback around the caller's
 * AsyncTaskCallback, and the reply is read as the library's BaseResponse.Simple.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.ApiMethod;
import cn.nd.httpcloud.async.abs.AsyncTaskCallback;
import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.album.ErrorMessages;

public class ResetPasswordApi extends ErrorMessages {

    public ResetPasswordApi() {
        super(ApiMethod.resetPassword);
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return BaseResponse.Simple.class;
    }

    @Override
    protected String getUrl() {
        // This is the same host RegisterApi uses, not ToyConfig.serverUrl.
        return ToyConfig.getAppHost();
    }

    public static void resetPassword(final String phone, final String code,
                                     final String newPassowrd, final AsyncTaskCallback callback) {
        final ResetPasswordApi api = new ResetPasswordApi();
        final Request request = new Request(phone, code, newPassowrd);
        api.send(request, new ResetPasswordCallback(callback));
    }

    public static class Request extends BaseRequest {

        public Request(String phone, String code, String newPassword) {
            this.phone = phone;
            this.code = code;
            this.newPassword = newPassword;
        }

        @SerializedName("phone")
        public String phone;

        @SerializedName("code")
        public String code;

        @SerializedName("newpasswd")
        public String newPassword;

    }
}
