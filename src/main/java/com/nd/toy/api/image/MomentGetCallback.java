/*
 * Forwards a loaded moment to a ProgressCallback. The parsed response is cast to MomentItem and
 * delivered as is, while failures become an error code and a readable message from
 * ErrorMessages.getErrorMessage.
 */
package com.nd.toy.api.image;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.HttpCallback;

import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.entity.MomentItem;

class MomentGetCallback extends HttpCallback {

    final MomentGet owner;
    final ProgressCallback callback;

    MomentGetCallback(MomentGet owner, ProgressCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast runs before the null check, so a response of another class throws even when no
        // callback is set.
        MomentItem item = (MomentItem) response;
        if (callback != null) {
            callback.onSuccess(item);
        }
    }

    @Override
    public void onError(ErrorObject error) {
        if (callback != null) {
            callback.onFailure(error.code, ErrorMessages.getErrorMessage(error));
        }
    }
}
