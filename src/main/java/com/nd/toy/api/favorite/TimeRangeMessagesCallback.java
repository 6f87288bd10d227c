/*
 * Passes the mail list from a time range query to the caller's adapter. With code 0 the adapter
 * receives the response's data list as it is, which may be null or empty. A null reply or other
 * code shows an "error code" toast. Errors with a detail are shown through ErrorMessages.showError
 * before their code reaches the adapter, and a null object or detail gives -1.
 */
package com.nd.toy.api.favorite;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class TimeRangeMessagesCallback extends ResponseCallback {
    final ResultAdapter callback;
    final TimeRangeMessagesApi owner;

    TimeRangeMessagesCallback(TimeRangeMessagesApi timeRangeMessagesApi, ResultAdapter resultAdapter) {
        this.owner = timeRangeMessagesApi;
        this.callback = resultAdapter;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        TimeRangeMessagesApi.TimeRangeMessagesResponse rangeMessagesResponse = (TimeRangeMessagesApi.TimeRangeMessagesResponse) response;
        if (rangeMessagesResponse == null || rangeMessagesResponse.code != 0) {
            ToastUtil.showMessage("error code");
        } else if (this.callback != null) {
            // The list object itself is handed over; no copy is made here.
            this.callback.onSuccess(rangeMessagesResponse.data);
        }
    }

    @Override
    public void onError(ErrorObject errorObject) {
        if (errorObject == null || errorObject.detail == null) {
            if (this.callback != null) {
                this.callback.onErrorCode(-1);
            }
            return;
        }
        ErrorMessages.showError(errorObject.errorCode);
        if (this.callback != null) {
            this.callback.onErrorCode(errorObject.errorCode);
        }
    }
}
