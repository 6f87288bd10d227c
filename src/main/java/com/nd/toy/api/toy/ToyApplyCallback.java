/*
 * Turns an application reply into the new application id for a ProgressCallback. The response is
 * cast to ToyApplyResponse and its apply_id is boxed as a Long, while errors go out as the code
 * plus a message from ErrorMessages.getErrorMessage.
 */
package com.nd.toy.api.toy;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.HttpCallback;

import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ErrorMessages;

class ToyApplyCallback extends HttpCallback {

    final ToyApply owner;
    final ProgressCallback callback;

    ToyApplyCallback(ToyApply owner, ProgressCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        ToyApply.ToyApplyResponse r = (ToyApply.ToyApplyResponse) response;
        if (callback != null) {
            // A reply without apply_id reports 0 here.
            callback.onSuccess(Long.valueOf(r.applyId));
        }
    }

    @Override
    public void onError(ErrorObject error) {
        if (callback != null) {
            callback.onFailure(error.code, ErrorMessages.getErrorMessage(error));
        }
    }
}
