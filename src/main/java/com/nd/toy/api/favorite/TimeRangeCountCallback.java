/*
 * Converts the count reply into a call on the caller's adapter. A reply with code 0 gives the
 * adapter the count boxed as an Integer, and a null reply or other code shows an "error code"
 * toast. Unlike the other callbacks in this package, onError does not call
 * ErrorMessages.showError. The adapter gets the error code when a detail is present and -1
 * otherwise.
 */
package com.nd.toy.api.favorite;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class TimeRangeCountCallback extends ResponseCallback {
    final ResultAdapter callback;
    final TimeRangeCountApi owner;

    TimeRangeCountCallback(TimeRangeCountApi timeRangeCountApi, ResultAdapter resultAdapter) {
        this.owner = timeRangeCountApi;
        this.callback = resultAdapter;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        TimeRangeCountApi.TimeRangeCountResponse rangeCountResponse = (TimeRangeCountApi.TimeRangeCountResponse) response;
        if (rangeCountResponse == null || rangeCountResponse.code != 0) {
            ToastUtil.showMessage("error code");
        } else if (this.callback != null) {
            this.callback.onSuccess(Integer.valueOf(rangeCountResponse.count));
        }
    }

    @Override
    public void onError(ErrorObject errorObject) {
        if (errorObject == null || errorObject.detail == null) {
            if (this.callback != null) {
                this.callback.onErrorCode(-1);
            }
        } else if (this.callback != null) {
            this.callback.onErrorCode(errorObject.errorCode);
        }
    }
}
