/*
 * Registers a new account with a phone number, code and password through ApiMethod.register on
 * ToyConfig.getAppHost(). The static register method creates a fresh RegisterApi for each call. It
 * sends the Request with a RegisterCallback that wraps the caller's AsyncTaskCallback.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.ApiMethod;
import cn.nd.httpcloud.async.abs.AsyncTaskCallback;
import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.album.ErrorMessages;

public class RegisterApi extends ErrorMessages {

    public RegisterApi() {
        super(ApiMethod.register);
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        // The reply is read as the library's BaseResponse.Simple, since RegisterCallback never
        // reads any response fields.
        return BaseResponse.Simple.class;
    }

    @Override
    protected String getUrl() {
        // The host comes from ToyConfig.getAppHost() rather than from ToyConfig.serverUrl, which
        // the ApiPaths-based calls in this package use.
        return ToyConfig.getAppHost();
    }

    public static void register(final String phone, final String code,
                                final String password, final AsyncTaskCallback callback) {
        final RegisterApi register = new RegisterApi();
        final Request request = new Request(phone, code, password);
        register.send(request, new RegisterCallback(callback));
    }

    public static class Request extends BaseRequest {

        public Request(String phone, String code, String password) {
            this.phone = phone;
            this.code = code;
            this.password = password;
        }

        @SerializedName("phone")
        public String phone;

        @SerializedName("code")
        public String code;

        @SerializedName("password")
        public String password;
    }
}
