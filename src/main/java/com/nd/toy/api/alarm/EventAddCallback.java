/*
 * Reports the result of adding an event to a ResultAdapter of Integer: the new event id on
 * success, and an error code otherwise. When no adapter is given, onSuccess does nothing.
 */
package com.nd.toy.api.alarm;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.alarm.EventAddApi.EventAddResponse;

class EventAddCallback extends RequestCallback {

    final EventAddApi owner;

    final ResultAdapter<Integer> callback;

    EventAddCallback(EventAddApi owner, ResultAdapter<Integer> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // As in the sibling callbacks, a null response or a non-zero code is passed on as an error.
        EventAddResponse response = (EventAddResponse) result;
        if (callback != null) {
            if (response == null) {
                callback.onErrorCode(-1);
            } else if (response.code != 0) {
                callback.onErrorCode(response.code);
            } else {
                // The int eventId is autoboxed to the adapter's Integer type.
                callback.onSuccess(response.eventId);
            }
        }
    }

    @Override
    public void onError(ErrorObject error) {
        // Only an error with detail is displayed through showError; a missing error or detail is
        // reported as -1.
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
