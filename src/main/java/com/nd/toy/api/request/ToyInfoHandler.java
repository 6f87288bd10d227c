/*
 * Passes a ToyInfoApi reply to its ToyInfoCallback as a ToyInfo. On failure it passes the message
 * from ErrorMessages.getErrorMessage with the error code. With a null callback it does nothing.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.entity.ToyInfo;

class ToyInfoHandler extends ResponseCallback {
    final ToyInfoApi owner;
    final ToyInfoApi.ToyInfoCallback callback;

    ToyInfoHandler(ToyInfoApi owner, ToyInfoApi.ToyInfoCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse responseObject) {
        if (callback != null) {
            // No reply code is checked here, so the callback receives the response object as
            // delivered.
            callback.onSuccess((ToyInfo) responseObject);
        }
    }

    @Override
    public void onError(ErrorObject errorObject) {
        if (callback != null) {
            callback.onError(ErrorMessages.getErrorMessage(errorObject), errorObject.code);
        }
    }
}
