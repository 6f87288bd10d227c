/*
 * Turns the reply to an alarm delete into calls on the caller's ResultAdapter. A zero code yields
 * onSuccess with a fixed string, and anything else yields onErrorCode, with -1 standing for a
 * missing response or a missing error detail.
 */
package com.nd.toy.api.alarm;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.alarm.AlarmDeleteApi.AlarmDeleteResponse;
import com.nd.toy.api.net.ToastUtil;

class AlarmDeleteCallback extends RequestCallback {

    final AlarmDeleteApi owner;

    /**
     * May be null; every branch checks it first, so the toast and the error display still happen
     * when no adapter is given.
     */
    final ResultAdapter<String> callback;

    AlarmDeleteCallback(AlarmDeleteApi owner, ResultAdapter<String> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        AlarmDeleteResponse response = (AlarmDeleteResponse) result;
        // A failed reply shows a toast and passes its code to the adapter.
        if (response == null || response.code != 0) {
            ToastUtil.showMessage("error code");
            if (callback != null) {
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
        // An error without detail is reported as -1 and shows no message, even if it carries a
        // code.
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
