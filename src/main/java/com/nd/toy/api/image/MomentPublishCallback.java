/*
 * Hands the newly published moment back to a ProgressCallback. The parsed response is cast to
 * MomentItem and delivered, and errors are reported as the ErrorObject's code with text from
 * ErrorMessages.getErrorMessage.
 */
package com.nd.toy.api.image;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.HttpCallback;

import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.entity.MomentItem;

class MomentPublishCallback extends HttpCallback {

    final MomentPublish owner;
    final ProgressCallback callback;

    MomentPublishCallback(MomentPublish owner, ProgressCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast depends on MomentPublish naming MomentItem as its response class.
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
