/*
 * Turns the record-play reply into ResultAdapter calls. Code 0 gives onSuccess("suc"), and a
 * detailed error goes to onFailure with its message.
 */
package com.nd.toy.api.interaction;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class PlayRecordCallback extends ResponseHandler {

    final PlayRecordApi owner;
    final ResultAdapter<String> callback;

    PlayRecordCallback(PlayRecordApi owner, ResultAdapter<String> callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        PlayRecordApi.PlayRecordResponse result = (PlayRecordApi.PlayRecordResponse) response;
        // Any nonzero code or a null response only shows a toast, with no callback call.
        if (result != null && result.code == 0) {
            if (callback != null) callback.onSuccess("suc");
        } else {
            ToastUtil.showMessage("error code");
        }
    }

    @Override
    public void onError(ErrorObject result) {
        if (result != null && result.detail != null) {
            // Unlike the other handlers here, this one does not call ErrorMessages.showError. It
            // hands both errorCode and detail.message to onFailure and leaves any display to the
            // caller.
            if (callback != null) callback.onFailure(result.errorCode, result.detail.message);
        } else {
            if (callback != null) callback.onErrorCode(-1);
        }
    }
}
