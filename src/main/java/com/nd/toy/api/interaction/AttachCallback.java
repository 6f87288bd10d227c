/*
 * Turns the reply to ToyFmAttachApi.attach into ResultAdapter calls. A reply with code 0 becomes
 * onSuccess("suc"), and anything else becomes onErrorCode. Each callback call is skipped when
 * callback is null, so the request can be sent without a listener.
 */
package com.nd.toy.api.interaction;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class AttachCallback extends ResponseHandler {

    final ToyFmAttachApi owner;
    final ResultAdapter<String> callback;

    AttachCallback(ToyFmAttachApi owner, ResultAdapter<String> callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast assumes the response object is an AttachResponse. Any other BaseResponse
        // subtype throws ClassCastException here.
        ToyFmAttachApi.AttachResponse result = (ToyFmAttachApi.AttachResponse) response;
        // A null response or a nonzero code shows a toast and reaches the callback as -1.
        if (result != null && result.code == 0) {
            if (callback != null) callback.onSuccess("suc");
        } else {
            ToastUtil.showMessage("error code");
            if (callback != null) callback.onErrorCode(-1);
        }
    }

    @Override
    public void onError(ErrorObject result) {
        // A message is shown and errorCode is kept only when the error and its detail are both
        // non-null. A null error, or one without a detail, reaches the callback as -1 with nothing
        // shown.
        if (result != null && result.detail != null) {
            ErrorMessages.showError(result.errorCode);
            if (callback != null) callback.onErrorCode(result.errorCode);
        } else {
            if (callback != null) callback.onErrorCode(-1);
        }
    }
}
