/*
 * Maps the event update reply onto a ResultAdapter of String. A zero code gives onSuccess with the
 * string "suc", and a transport error gives onErrorCode.
 */
package com.nd.toy.api.alarm;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.alarm.EventUpdateApi.EventUpdateResponse;
import com.nd.toy.api.net.ToastUtil;

class EventUpdateCallback extends RequestCallback {

    final EventUpdateApi owner;

    /**
     * Null is allowed; every call on it is guarded.
     */
    final ResultAdapter<String> callback;

    EventUpdateCallback(EventUpdateApi owner, ResultAdapter<String> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        EventUpdateResponse response = (EventUpdateResponse) result;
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
        // With no error or no detail, the adapter receives -1 and no message appears. Otherwise
        // showError displays the code, which is then passed on.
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
