/*
 * Reports to the caller's ResultAdapter whether leaving a group worked. Code 0 delivers the fixed
 * string "suc"; a null reply or nonzero code only shows a toast. onError passes on the error's
 * code, or -1 when the error or its detail is missing.
 */
package com.nd.toy.api.group;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class ExitGroupCallback extends ResponseCallback {
    final GroupExiter fetcher;
    final ResultAdapter callback;

    ExitGroupCallback(GroupExiter _fetcher, ResultAdapter _callback) {
        fetcher = _fetcher;
        callback = _callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        GroupExiter.ExitGroupResponse resp = (GroupExiter.ExitGroupResponse) result;
        // No listener call follows a failed check here, so the toast is the only report.
        if (resp == null || resp.code != 0) {
            ToastUtil.showMessage("error code");
            return;
        }

        if (callback != null) {
            callback.onSuccess("suc");
        }
    }

    @Override
    public void onError(ErrorObject error) {
        // When the error or its detail is absent, no message is shown and the listener receives
        // -1.
        if (error == null || error.detail == null) {
            if (callback != null) {
                callback.onErrorCode(-1);
            }
            return;
        }
        ErrorMessages.showError(error.code);
        if (callback != null) {
            callback.onErrorCode(error.code);
        }
    }
}
