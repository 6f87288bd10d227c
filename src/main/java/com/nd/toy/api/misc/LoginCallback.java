/*
 * Reports a login result to a ResultAdapter<Long>. On code 0 it parses the string user id from
 * LoginApi.Response and delivers it. A bad code and a transport error both end in onFailure, with
 * -1 whenever no server code is available.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class LoginCallback extends ResponseCallback {

    final LoginApi outer;
    final ResultAdapter<Long> callback;

    LoginCallback(final LoginApi outer,
                  final ResultAdapter<Long> callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse rspMsg) {
        final LoginApi.Response resp = (LoginApi.Response) rspMsg;
        // A bad code shows a toast and reports a failure to the caller.
        if (resp == null || resp.code != 0) {
            ToastUtil.showMessage("error code");
            if (callback != null) {
                callback.onFailure(-1);
            }
        } else if (callback != null) {
            // The id arrives as text and is parsed here, so a user_id of "1024" is delivered as
            // 1024L.
            callback.onSuccess(Long.parseLong(resp.userId));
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
            // -1 is sent when the error object or its message is null, and no error text is shown
            // in that case.
            if (callback != null)
                callback.onFailure(-1);
        }
    }
}
