/*
 * Passes the result of a like or unlike call to an AsyncCallback. Success is signalled with no
 * data, and an error becomes the ErrorObject's code with a message from
 * ErrorMessages.getErrorMessage.
 */
package com.nd.toy.api.image;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.HttpCallback;

import com.nd.toy.api.album.ErrorMessages;

class MomentLikeCallback extends HttpCallback {

    final MomentLike owner;
    final AsyncCallback listener;

    MomentLikeCallback(MomentLike owner, AsyncCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Nothing is reported when the listener is null.
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onError(ErrorObject error) {
        if (listener != null) {
            listener.onFailure(error.code, ErrorMessages.getErrorMessage(error));
        }
    }
}
