/*
 * Maps the alarm update reply onto ResultAdapter calls. A zero code gives onSuccess with the
 * string "suc", while a null reply, a non-zero code or a transport error gives onErrorCode.
 */
package com.nd.toy.api.alarm;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.alarm.AlarmUpdateApi.AlarmUpdateResponse;
import com.nd.toy.api.net.ToastUtil;

class AlarmUpdateCallback extends RequestCallback {

    final AlarmUpdateApi owner;

    /**
     * Null is tolerated; every use is guarded, so toasts and error messages appear even without an
     * adapter.
     */
    final ResultAdapter<String> callback;

    AlarmUpdateCallback(AlarmUpdateApi owner, ResultAdapter<String> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        AlarmUpdateResponse response = (AlarmUpdateResponse) result;
        // A null response or non-zero code toasts and passes an error code to the adapter.
        if (response == null || response.code != 0) {
            ToastUtil.showMessage("error code");
            if (callback != null) {
                // A null reply has no code to read, so -1 is passed instead.
                callback.onErrorCode(response == null ? -1 : response.code);
            }
        } else {
            if (callback != null) {
                callback.onSuccess("suc");
            }
        }
    }

    @Override
    public void onError(ErrorObject error) {
        // Without an error object or its detail, the adapter receives -1 and nothing is displayed.
        // Otherwise showError displays the code first.
        if (error == null || error.detail == null) {
            if (callback != null) {
                callback.onErrorCode(-1);
            }
        } else {
            ErrorMessages.showError(error.code);
            if (callback != null) {
                callback.onErrorCode(error.code);
            }
        }
    }
}
