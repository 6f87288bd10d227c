/*
 * Bridges a MediaRequest reply to an AsyncTaskCallback. Any parsed reply, whatever its code,
 * becomes onSuccess with no arguments, and an error object is passed to onFailure as received.
 * Both calls are skipped when no listener is set.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.AsyncTaskCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

class MediaCallback extends ResponseHandler {

    final MediaRequest request;
    final AsyncTaskCallback listener;

    MediaCallback(MediaRequest request, AsyncTaskCallback listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onError(ErrorObject error) {
        if (listener != null) {
            listener.onFailure(error);
        }
    }
}
