/*
 * Delivers the result of posting a comment. The response object is cast to MomentComment and
 * passed to the ProgressCallback, while failures go out as an error code and a message from
 * ErrorMessages.getErrorMessage.
 */
package com.nd.toy.api.image;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.HttpCallback;

import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.entity.MomentItem;

class CommentPostCallback extends HttpCallback {

    final CommentPost owner;
    final ProgressCallback callback;

    CommentPostCallback(CommentPost owner, ProgressCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (callback != null) {
            // The cast relies on CommentPost naming MomentComment as its response class.
            callback.onSuccess((MomentItem.MomentComment) response);
        }
    }

    @Override
    public void onError(ErrorObject error) {
        if (callback != null) {
            callback.onFailure(error.code, ErrorMessages.getErrorMessage(error));
        }
    }
}
