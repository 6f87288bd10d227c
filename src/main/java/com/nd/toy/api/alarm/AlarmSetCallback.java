/*
 * Passes the alarm creation reply to a ResultAdapter. A zero code hands over the full
 * AlarmSetResponse, and every other outcome becomes an error code.
 */
package com.nd.toy.api.alarm;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.alarm.AlarmSetApi.AlarmSetResponse;
import com.nd.toy.api.net.ToastUtil;

class AlarmSetCallback extends RequestCallback {

    final AlarmSetApi owner;

    /**
     * Optional; each call on it is guarded, and the toast still shows when it is null.
     */
    final ResultAdapter<AlarmSetResponse> callback;

    AlarmSetCallback(AlarmSetApi owner, ResultAdapter<AlarmSetResponse> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        AlarmSetResponse response = (AlarmSetResponse) result;
        // A null response or a non-zero code shows a toast and is passed to the adapter as an
        // error code, with a null response passed on as -1.
        if (response == null || response.code != 0) {
            ToastUtil.showMessage("error code");
            if (callback != null) {
                callback.onErrorCode(response == null ? -1 : response.code);
            }
        } else {
            if (callback != null) {
                // The response object itself goes through, so the caller gets alarmId and online
                // as parsed.
                callback.onSuccess(response);
            }
        }
    }

    @Override
    public void onError(ErrorObject error) {
        // An error lacking detail is passed on as -1; otherwise the error's own code is passed on.
        if (error == null || error.detail == null) {
            if (callback != null) {
                callback.onErrorCode(-1);
            }
        } else {
            if (callback != null) {
                callback.onErrorCode(error.code);
            }
        }
    }

}
