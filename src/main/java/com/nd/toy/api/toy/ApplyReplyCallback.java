/*
 * Relays the result of answering an application to an AsyncCallback. Success carries nothing, and
 * a failure carries the ErrorObject's code with a message from ErrorMessages.getErrorMessage.
 */
package com.nd.toy.api.toy;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.HttpCallback;

import com.nd.toy.api.album.ErrorMessages;

class ApplyReplyCallback extends HttpCallback {

    final ApplyReply owner;
    final AsyncCallback listener;

    ApplyReplyCallback(ApplyReply owner, AsyncCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Both outcomes are dropped when the listener is null.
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
