/*
 * Delivers one MsgEntity.GroupDetial from a group-detail reply to the caller's ResultAdapter. On
 * code 0 the first entry of groups goes to onSuccess, or null when the list is empty; a null reply
 * or nonzero code shows a toast only. onError passes on the error's code, or -1 when the error or
 * its detail is missing.
 */
package com.nd.toy.api.group;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class GroupDetailCallback extends ResponseCallback {
    final GroupDetailFetcher fetcher;
    final ResultAdapter callback;

    GroupDetailCallback(GroupDetailFetcher _fetcher, ResultAdapter _callback) {
        fetcher = _fetcher;
        callback = _callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        GroupDetailFetcher.GroupDetailResponse resp = (GroupDetailFetcher.GroupDetailResponse) result;
        if (resp == null || resp.code != 0) {
            ToastUtil.showMessage("error code");
            return;
        }

        // If groups is null the listener is never called, not even with null.
        if (callback != null && resp.groups != null) {
            if (resp.groups.size() == 0) {

                callback.onSuccess(null);
            } else {

                // Any entries after the first are ignored.
                callback.onSuccess(resp.groups.get(0));
            }
        }
    }

    @Override
    public void onError(ErrorObject error) {
        // With an absent error or detail there is no message, and the listener gets -1.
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
