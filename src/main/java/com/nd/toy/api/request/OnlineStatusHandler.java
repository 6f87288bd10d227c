/*
 * Converts OnlineStatusApi replies into one ResultAdapter call. A non-null reply with code 0
 * succeeds: the callback gets null when isOnline is 0 and the elems list otherwise. A null result
 * can therefore mean offline, or online with no elems in the reply. Non-zero codes raise an "error
 * code" toast. Failures show the mapped error and forward the code, or forward -1 when the error
 * or its message is null.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;
import com.nd.toy.api.ResultAdapter;

class OnlineStatusHandler extends ResponseCallback {
    final OnlineStatusApi owner;
    final ResultAdapter callback;

    OnlineStatusHandler(OnlineStatusApi owner, ResultAdapter callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse responseObject) {
        OnlineStatusApi.OnlineStatusResponse response = (OnlineStatusApi.OnlineStatusResponse) responseObject;
        if (response != null && response.code == 0) {
            if (callback != null) {
                // an offline toy reports no elements
                if (response.isOnline == 0) {
                    callback.onSuccess(null);
                } else {
                    // Any non-zero isOnline, not only 1, takes this branch.
                    callback.onSuccess(response.elems);
                }
            }
        } else {
            ToastUtil.showMessage("error code");
        }
    }

    @Override
    public void onError(ErrorObject errorObject) {
        if (errorObject != null && errorObject.message != null) {
            ErrorMessages.showError(errorObject.code);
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
