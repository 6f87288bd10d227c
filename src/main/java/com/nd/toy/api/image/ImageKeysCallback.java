/*
 * Delivers the data list of a CommentList.CommentListResponse to a ProgressCallback, always as a
 * non-null list. Failures are mapped to the error code and a message from
 * ErrorMessages.getErrorMessage.
 */
package com.nd.toy.api.image;

import cn.nd.httpcloud.async.abs.BaseCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

class ImageKeysCallback extends BaseCallback {

    final CommentList request;
    final ProgressCallback callback;

    ImageKeysCallback(CommentList request, ProgressCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        CommentList.CommentListResponse rsp = (CommentList.CommentListResponse) response;
        if (callback != null) {
            // A missing data field becomes a new empty ArrayList, so this caller, unlike the
            // friend-list callbacks, never has to test the result for null.
            if (rsp.data == null)
                callback.onSuccess(new ArrayList<>());
            else
                callback.onSuccess(rsp.data);
        }
    }

    @Override
    public void onError(ErrorObject error) {
        if (callback != null) {
            callback.onFailure(error.code, ErrorMessages.getErrorMessage(error));
        }
    }
}
