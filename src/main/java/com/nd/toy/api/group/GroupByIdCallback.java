/*
 * Reduces a reply that lists groups to a single MsgEntity.GroupDetial for the caller's
 * ResultAdapter. On code 0 the first entry of groups is delivered, or null when the list is empty;
 * a null reply or nonzero code shows a toast only. onError passes on the error's code, or -1 when
 * the error or its detail is missing.
 */
package com.nd.toy.api.group;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class GroupByIdCallback extends ResponseCallback {
    final GroupByIdFetcher fetcher;
    final ResultAdapter callback;

    GroupByIdCallback(GroupByIdFetcher _fetcher, ResultAdapter _callback) {
        fetcher = _fetcher;
        callback = _callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        GroupByIdFetcher.GroupByIdResponse resp = (GroupByIdFetcher.GroupByIdResponse) result;
        if (resp == null || resp.code != 0) {
            ToastUtil.showMessage("error code");
            return;
        }

        // A null groups list is not reported at all, unlike an empty one. For a list of three
        // groups, only groups.get(0) is passed and the other two are dropped.
        if (callback != null && resp.groups != null) {
            if (resp.groups.size() == 0) {

                // null here means the reply's list was empty, so listeners must allow for a null
                // result.
                callback.onSuccess(null);
            } else {

                callback.onSuccess(resp.groups.get(0));
            }
        }
    }

    @Override
    public void onError(ErrorObject error) {
        // With a missing error or detail there is no message, and the listener gets -1.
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
