/*
 * Relays the outcome of a quit request to an AsyncCallback. It gives no data on success and, on
 * failure, the ErrorObject's code with a message from ErrorMessages.getErrorMessage.
 */
package com.nd.toy.api.toy;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.HttpCallback;

import com.nd.toy.api.album.ErrorMessages;

class ToyQuitCallback extends HttpCallback {

    final ToyQuit owner;
    final AsyncCallback listener;

    ToyQuitCallback(ToyQuit owner, AsyncCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Nothing is reported if the listener is null.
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
