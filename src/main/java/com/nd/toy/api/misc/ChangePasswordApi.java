/*
 * Sends a password change for a phone number to ToyConfig.serverUrl under ApiPaths.updatePassword.
 * changePassword builds a Request from the phone, the new password and the code. send pairs that
 * Request with a ChangePasswordCallback, which reads the reply as the empty Response type, so only
 * the base response fields carry meaning.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public class ChangePasswordApi extends ErrorMessages {

    public ChangePasswordApi() {
        super(ApiPaths.updatePassword);
    }

    @Override
    protected String getUrl() {
        // The address is read from the static ToyConfig.serverUrl on every call, so a change to
        // that field applies to later requests.
        return ToyConfig.serverUrl;
    }

    public void changePassword(final String phone, final String newPassword,
                               final String code, final ResultAdapter<String> callback) {
        send(new Request(phone, newPassword, code), new ChangePasswordCallback(this, callback));
    }

    @Override
    public Class<Response> getResponseClass() {
        return Response.class;
    }

    public static class Response extends BaseResponse {

    }

    public static class Request extends BaseRequest {

        public Request(String phone, String newPassword, String code) {
            this.phone = phone;
            this.newPassword = newPassword;
            this.code = code;
        }

        @SerializedName("phone")
        public String phone;

        /**
         * The new password goes out under the wire key "newpasswd", the same key ResetPasswordApi
         * uses.
         */
        @SerializedName("newpasswd")
        public String newPassword;

        @SerializedName("code")
        public String code;

    }
}
