/*
 * Adapts a cn.nd.httpcloud ResponseCallback to ToyApi.UserApi.Callback. Success casts the response
 * to UserInfo, so it must be one. Errors pass the text from ErrorMessages first and the error's
 * code second, the reverse of ProgressCallback's order. A null target drops both outcomes.
 */
package com.nd.toy.api;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;
import cn.nd.httpcloud.model.UserInfo;

import com.nd.toy.api.album.ErrorMessages;

/**
 * Hands the reply of UserNameApi on to a UserApi.Callback: the user's info on success, the error's
 * text and code on failure.
 */
class ForwardingCallback extends ResponseCallback {

    final ToyApi.UserApi.Callback callback;

    ForwardingCallback(ToyApi.UserApi.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse rsp) {
        if (callback != null) {
            callback.onSuccess((UserInfo) rsp);
        }
    }

    @Override
    public void onError(ErrorObject error) {
        if (callback != null) {
            callback.onFailure(ErrorMessages.getErrorMessage(error), error.code);
        }
    }
}
