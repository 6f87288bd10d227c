/*
 * Turns the event removal reply into ResultAdapter calls. A zero code gives onSuccess("suc"), and
 * a transport error gives onErrorCode, which is -1 when the error or its detail is absent.
 */
package com.nd.toy.api.alarm;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.alarm.EventRemoveApi.EventRemoveResponse;
import com.nd.toy.api.net.ToastUtil;

class EventRemoveCallback extends RequestCallback {

    final EventRemoveApi owner;

    /**
     * May be null; each call on it is guarded.
     */
    final ResultAdapter<String> callback;

    EventRemoveCallback(EventRemoveApi owner, ResultAdapter<String> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        EventRemoveResponse response = (EventRemoveResponse) result;
        if (response == null || response.code != 0) {
            ToastUtil.showMessage("error code");
        } else {
            if (callback != null) {
                callback.onSuccess("suc");
            }
        }
    }

    @Override
    public void onError(ErrorObject error) {
        // A missing error or detail is reported as -1; otherwise the error's own code is passed
        // on, with no message displayed.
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
