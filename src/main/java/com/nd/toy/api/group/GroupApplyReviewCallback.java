/*
 * Reports the outcome of a group-application review to a ResultAdapter. Code 0 yields "suc", while
 * a null response or any other code shows the "error code" toast and skips the adapter. Errors
 * give -1 when the object or detail is missing, and the raw error code otherwise.
 */
package com.nd.toy.api.group;

import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class GroupApplyReviewCallback extends ResponseCallback {

    final GroupApplyReview owner;

    final ResultAdapter callback;

    GroupApplyReviewCallback(GroupApplyReview owner, ResultAdapter callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        GroupApplyReview.GroupApplyReviewResponse response = (GroupApplyReview.GroupApplyReviewResponse) result;
        if (response != null && response.code == 0) {
            if ( callback != null ) {
                callback.onSuccess("suc");
            }
        } else {
            ToastUtil.showMessage("error code");
        }
    }

    @Override
    public void onError(ErrorObject object) {
        if (object == null || object.detail == null) {
            if(callback != null) {
                callback.onErrorCode(-1);
            }
        } else {
            // ErrorMessages.showError is not called on this path; the code goes straight to the
            // adapter.
            if(callback != null) {
                callback.onErrorCode(object.errorCode);
            }
        }
    }
}
