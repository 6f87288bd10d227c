/*
 * Maps the reply to the alarm event list request onto a ResultAdapter of MsgEntity.EventInfo
 * lists. Server failures and transport errors go to onErrorCode, and a good reply goes to
 * onSuccess.
 */
package com.nd.toy.api.alarm;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestCallback;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.alarm.AlarmListApi.AlarmListResponse;
import com.nd.toy.api.net.ToastUtil;

import java.util.ArrayList;

class AlarmListCallback extends RequestCallback {

    final AlarmListApi owner;

    /**
     * May be null; every call on it is guarded, while the toast and the error display run
     * regardless.
     */
    final ResultAdapter<ArrayList<MsgEntity.EventInfo>> callback;

    AlarmListCallback(AlarmListApi owner, ResultAdapter<ArrayList<MsgEntity.EventInfo>> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        AlarmListResponse response = (AlarmListResponse) result;
        // A failed reply toasts and passes its code to the caller.
        if (response == null || response.code != 0) {
            ToastUtil.showMessage("error code");
            if (callback != null) {
                callback.onErrorCode(response == null ? -1 : response.code);
            }
        } else {
            if (callback != null) {
                // If "data" is absent, the adapter is not called at all, so a caller waiting on
                // either method gets no reply.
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
        // A missing error or detail collapses to -1 with no message. When detail is present,
        // showError displays the code before the adapter receives it.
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
