/*
 * Reports the result of applyFriend to an optional AsyncCallback. The empty response body is
 * dropped, and only success, or the error code and message, is forwarded.
 */
package com.nd.toy.api.friend.apply;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.BaseCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.toy.api.album.ErrorMessages;

class ApplyCallback extends BaseCallback {

    final ApplyApi api;
    final AsyncCallback callback;

    ApplyCallback(ApplyApi api, AsyncCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // With a null callback both paths skip the call rather than throwing, so a send without a
        // listener stays silent.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onError(ErrorObject error) {
        if (callback != null) {
            callback.onFailure(error.code, ErrorMessages.getErrorMessage(error));
        }
    }
}
