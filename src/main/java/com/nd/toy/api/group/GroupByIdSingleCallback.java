/*
 * Hands the caller the first group from the reply to a single-group lookup. On code 0 an empty
 * groups list gives onSuccess(null), and a non-empty one gives its first MsgEntity.GroupDetial. A
 * null reply or nonzero code shows a toast only, and onError passes on the error's code, or -1
 * when the error or its detail is missing.
 */
package com.nd.toy.api.group;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class GroupByIdSingleCallback extends ResponseCallback {
    final GroupByIdSingleFetcher fetcher;
    final ResultAdapter callback;

    GroupByIdSingleCallback(GroupByIdSingleFetcher _fetcher, ResultAdapter _callback) {
        fetcher = _fetcher;
        callback = _callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        GroupByIdSingleFetcher.GroupByIdSingleResponse resp = (GroupByIdSingleFetcher.GroupByIdSingleResponse) result;
        if (resp == null || resp.code != 0) {
            ToastUtil.showMessage("error code");
            return;
        }

        // With a null groups list or a null listener nothing is delivered. With groups holding two
        // entries, only the one at index 0 is passed.
        if (callback != null && resp.groups != null) {
            if (resp.groups.size() == 0) {
                callback.onSuccess(null);
            } else {
                callback.onSuccess(resp.groups.get(0));
            }
        }
    }

    @Override
    public void onError(ErrorObject error) {
        // When there is no error or no detail, the message is skipped and -1 goes to the listener.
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
