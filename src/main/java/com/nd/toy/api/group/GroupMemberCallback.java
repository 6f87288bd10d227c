/*
 * Passes the list from a group apply query to the caller's ResultAdapter. On code 0 the members
 * list is handed over as is; a null reply or nonzero code shows a toast only. onError passes on
 * the error's code, or -1 when the error or its detail is missing.
 */
package com.nd.toy.api.group;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class GroupMemberCallback extends ResponseCallback {
    final GroupMemberFetcher fetcher;
    final ResultAdapter callback;

    GroupMemberCallback(GroupMemberFetcher _fetcher, ResultAdapter _callback) {
        fetcher = _fetcher;
        callback = _callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        GroupMemberFetcher.GroupMemberResponse resp = (GroupMemberFetcher.GroupMemberResponse) result;
        if (resp == null || resp.code != 0) {
            ToastUtil.showMessage("error code");
            return;
        }

        if (callback != null) {
            // The list is neither null-checked nor copied, so the listener may get null, and
            // otherwise it holds the response's own list.
            callback.onSuccess(resp.members);
        }
    }

    @Override
    public void onError(ErrorObject error) {
        if (error == null || error.detail == null) {
            if (callback != null) {
                callback.onErrorCode(-1);
            }
            return;
        }
        // The message is shown first, then the same code goes to the listener.
        ErrorMessages.showError(error.code);
        if (callback != null) {
            callback.onErrorCode(error.code);
        }
    }
}
