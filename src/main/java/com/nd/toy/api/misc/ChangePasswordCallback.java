/*
 * Turns the server reply for a password change into calls on a ResultAdapter<String>. A reply with
 * code 0 yields the fixed text "suc". A transport error shows a message through ErrorMessages and
 * passes its code on, or -1 when there is no message.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class ChangePasswordCallback extends ResponseCallback {

    final ChangePasswordApi outer;
    final ResultAdapter<String> callback;

    ChangePasswordCallback(final ChangePasswordApi outer,
                           final ResultAdapter<String> callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse rspMsg) {
        final ChangePasswordApi.Response resp = (ChangePasswordApi.Response) rspMsg;
        // A null reply or a nonzero code only shows a toast; in that case the caller's adapter
        // gets neither onSuccess nor onFailure.
        if (resp == null || resp.code != 0) {
            ToastUtil.showMessage("error code");
        } else if (callback != null) {
            callback.onSuccess("suc");
        }
    }

    @Override
    public void onError(ErrorObject errorObject) {
        if (errorObject != null && errorObject.message != null) {
            ErrorMessages.showError(errorObject.code);
            if (callback != null) {
                callback.onFailure(errorObject.code);
            }
        } else {
            // -1 is reported when the error object is null or has no message, and no error text is
            // shown in that case.
            if (callback != null)
                callback.onFailure(-1);
        }
    }
}
