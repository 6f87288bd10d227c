/*
 * Reports the outcome of a phone action to a ResultAdapter<String>. It delivers "suc" on code 0,
 * shows a toast for a null reply or a nonzero code, and calls onFailure for transport errors.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class PhoneActionCallback extends ResponseCallback {

    final PhoneActionApi outer;
    final ResultAdapter<String> callback;

    PhoneActionCallback(final PhoneActionApi outer,
                        final ResultAdapter<String> callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse rspMsg) {
        final PhoneActionApi.Response resp = (PhoneActionApi.Response) rspMsg;
        // The bad-code branch shows only the toast and makes no call on the adapter, unlike
        // LoginCallback, which also reports -1.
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
            // Without an error object or a message, the failure code is -1 and no error text is
            // shown.
            if (callback != null)
                callback.onFailure(-1);
        }
    }
}
