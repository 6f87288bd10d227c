/*
 * Delivers the applicant list for a toy to a ProgressCallback. The response is cast to
 * ApplyListResponse, and its data list is passed on, or replaced by an empty list when absent.
 * Errors carry the code plus a message from ErrorMessages.getErrorMessage.
 */
package com.nd.toy.api.toy;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.HttpCallback;

import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

class ApplyListCallback extends HttpCallback {

    final ApplyList owner;
    final ProgressCallback callback;

    ApplyListCallback(ApplyList owner, ProgressCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        ApplyList.ApplyListResponse r = (ApplyList.ApplyListResponse) result;
        if (callback != null) {
            // A reply without "data" still succeeds with an empty list, so callers need no null
            // check.
            if (r.data == null) {
                callback.onSuccess(new ArrayList<ApplyList.Applicant>());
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
