/*
 * Hands the event list reply to a ResultAdapter. A zero code passes the list on, and a transport
 * error becomes an error code, which is -1 when the error or its detail is missing.
 */
package com.nd.toy.api.alarm;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestCallback;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.alarm.EventListApi.EventListResponse;
import com.nd.toy.api.net.ToastUtil;

import java.util.ArrayList;

class EventListCallback extends RequestCallback {

    final EventListApi owner;

    /**
     * Optional; each call on it is null-checked.
     */
    final ResultAdapter<ArrayList<MsgEntity.EventInfo>> callback;

    EventListCallback(EventListApi owner, ResultAdapter<ArrayList<MsgEntity.EventInfo>> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        EventListResponse response = (EventListResponse) result;
        if (response == null || response.code != 0) {
            ToastUtil.showMessage("error code");
        } else {
            if (callback != null) {
                // Unlike the alarm list callbacks, the list is passed as it is, so the adapter may
                // receive null or an empty list.
                callback.onSuccess(response.events);
            }
        }
    }

    @Override
    public void onError(ErrorObject error) {
        if (error == null || error.detail == null) {
            if (callback != null) {
                callback.onErrorCode(-1);
            }
        } else {
            // The code is displayed before being passed to the adapter.
            ErrorMessages.showError(error.code);
            if (callback != null) {
                callback.onErrorCode(error.code);
            }
        }
    }

}
