/*
 * Relays the outcome of one HTTP request made for an UpdateAlbum to an AsyncCallback. On success
 * the response body is dropped, and on failure the error code is passed on with a message from
 * ErrorMessages.getErrorMessage.
 */
package com.nd.toy.api.album.request;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.HttpCallback;

import com.nd.toy.api.album.ErrorMessages;

class TaskCallback extends HttpCallback {
    final UpdateAlbum owner;
    final AsyncCallback listener;

    TaskCallback(UpdateAlbum owner, AsyncCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // A null listener is allowed, and the result is then silently discarded.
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
