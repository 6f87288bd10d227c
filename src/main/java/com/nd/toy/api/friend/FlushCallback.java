/*
 * Relays the outcome of a flush request to the caller's ProgressCallback. On success the whole
 * parsed FlushResponse goes through. On failure the caller gets the error code and the text from
 * ErrorMessages.getErrorMessage.
 */
package com.nd.toy.api.friend;

import cn.nd.httpcloud.async.abs.BaseCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ErrorMessages;

class FlushCallback extends BaseCallback {

    final FlushApi api;
    final ProgressCallback callback;

    FlushCallback(FlushApi api, ProgressCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        FlushApi.FlushResponse flush = (FlushApi.FlushResponse) response;
        callback.onSuccess(flush);
    }

    @Override
    public void onError(ErrorObject error) {
        callback.onFailure(error.code, ErrorMessages.getErrorMessage(error));
    }
}
