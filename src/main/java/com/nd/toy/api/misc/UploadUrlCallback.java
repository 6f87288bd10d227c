/*
 * Turns an upload-URL reply into a ResultAdapter<String> result, following the same
 * transport-error handling as the other callbacks in this package.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

/**
 * Delivers the url on code 0. Other codes show a toast and report a failure.
 */
class UploadUrlCallback extends ResponseCallback {

    final UploadUrlApi outer;
    final ResultAdapter<String> callback;

    UploadUrlCallback(final UploadUrlApi outer,
                      final ResultAdapter<String> callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse rspMsg) {
        final UploadUrlApi.Response resp = (UploadUrlApi.Response) rspMsg;
        // A null response or a nonzero code is reported to the caller as a failure.
        if (resp == null || resp.code != 0) {
            ToastUtil.showMessage("rspMsg error");
            if (callback != null) {
                // When a reply exists, the server's own code is passed on, so code 3 is reported
                // as 3; a null reply gives -1.
                callback.onFailure(resp == null ? -1 : resp.code);
            }
        } else if (callback != null) {
            callback.onSuccess(resp.url);
        }
    }

    @Override
    public void onError(ErrorObject errorObject) {
        // A transport error with a message shows its text and reports its code; an error without a
        // message, or a null error object, reports -1 without showing any text.
        if (errorObject != null && errorObject.message != null) {
            ErrorMessages.showError(errorObject.code);
            if (callback != null) {
                callback.onFailure(errorObject.code);
            }
        } else {
            if (callback != null)
                callback.onFailure(-1);
        }
    }
}
