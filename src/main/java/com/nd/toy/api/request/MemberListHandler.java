/*
 * Delivers MemberListApi replies to a ResultAdapter. A non-null reply with code 0 passes its
 * items, which may be null, to onSuccess; anything else only shows an "error code" toast. Failures
 * forward the error code, or -1 when the error or its message is null. No error display through
 * ErrorMessages.showError happens before forwarding.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.net.ToastUtil;
import com.nd.toy.api.ResultAdapter;

class MemberListHandler extends ResponseCallback {
    final MemberListApi owner;
    final ResultAdapter callback;

    MemberListHandler(MemberListApi owner, ResultAdapter callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse responseObject) {
        // The cast expects MemberListApi.MemberListResponse; a null response passes the cast and
        // then falls to the toast branch.
        MemberListApi.MemberListResponse response = (MemberListApi.MemberListResponse) responseObject;
        if (response != null && response.code == 0) {
            if (callback != null) {
                callback.onSuccess(response.items);
            }
        } else {
            ToastUtil.showMessage("error code");
        }
    }

    @Override
    public void onError(ErrorObject errorObject) {
        if (errorObject != null && errorObject.message != null) {
            if (callback != null) {
                callback.onErrorCode(errorObject.code);
            }
        } else {
            if (callback != null) {
                callback.onErrorCode(-1);
            }
        }
    }
}
