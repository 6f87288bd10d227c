/*
 * Unpacks a moment list reply for a ProgressCallback. The response is cast to MomentListResponse
 * and its data list is delivered, with an empty list substituted when the server sent none. Errors
 * carry the code and a message from ErrorMessages.getErrorMessage.
 */
package com.nd.toy.api.image;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.HttpCallback;

import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.entity.MomentItem;

import java.util.ArrayList;

class MomentListCallback extends HttpCallback {

    final MomentList owner;
    final ProgressCallback callback;

    MomentListCallback(MomentList owner, ProgressCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        MomentList.MomentListResponse r = (MomentList.MomentListResponse) response;
        if (callback != null) {
            // Callers never receive null on success: a missing "data" key yields a new empty
            // ArrayList instead.
            if (r.data == null) {
                callback.onSuccess(new ArrayList<MomentItem>());
            } else {
                callback.onSuccess(r.data);
            }
        }
    }

    @Override
    public void onError(ErrorObject error) {
        if (callback != null) {
            callback.onFailure(error.code, ErrorMessages.getErrorMessage(error));
        }
    }
}
