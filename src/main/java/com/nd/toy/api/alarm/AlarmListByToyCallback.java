/*
 * Converts the per-toy alarm query reply into ResultAdapter calls. A missing reply, a bad server
 * code and a transport error are mapped onto onErrorCode, and a good reply is mapped onto
 * onSuccess.
 */
package com.nd.toy.api.alarm;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestCallback;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.alarm.AlarmListByToyApi.AlarmListByToyResponse;
import com.nd.toy.api.net.ToastUtil;

import java.util.ArrayList;

class AlarmListByToyCallback extends RequestCallback {

    final AlarmListByToyApi owner;

    /**
     * Null is allowed: each branch tests it before calling, so toasts and error messages still
     * show without an adapter.
     */
    final ResultAdapter<ArrayList<MsgEntity.AlarmRecord>> callback;

    AlarmListByToyCallback(AlarmListByToyApi owner, ResultAdapter<ArrayList<MsgEntity.AlarmRecord>> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        AlarmListByToyResponse response = (AlarmListByToyResponse) result;
        // A failed reply shows a toast and passes the code to the adapter.
        if (response == null || response.code != 0) {
            ToastUtil.showMessage("error code");
            if (callback != null) {
                // For example, a reply with code 3 reaches the adapter as onErrorCode(3), while a
                // null reply becomes -1.
                callback.onErrorCode(response == null ? -1 : response.code);
            }
        } else {
            if (callback != null) {
                // When "data" is missing no adapter method runs.
                if (response.alarms != null) {
                    // an empty list is reported as null
                    if (response.alarms.size() > 0) {
                        callback.onSuccess(response.alarms);
                    } else {
                        callback.onSuccess(null);
                    }
                }
            }
        }
    }

    @Override
    public void onError(ErrorObject error) {
        // Without an ErrorObject or its detail, the adapter gets -1 and no error message is shown.
        // Otherwise the code is both displayed and passed on.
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
