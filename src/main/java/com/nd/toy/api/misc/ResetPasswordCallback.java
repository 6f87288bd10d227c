/*
 * Forwards a password-reset result to an AsyncTaskCallback, ignoring the response body. The
 * callback must be non-null, because both methods call it without a check.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.AsyncTaskCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.album.ErrorMessages;

final class ResetPasswordCallback extends ResponseCallback {

    final AsyncTaskCallback callback;

    ResetPasswordCallback(final AsyncTaskCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        callback.onSuccess();
    }

    @Override
    public void onError(ErrorObject error) {
        // A null error skips the error text but still reaches onFailure as null.
        if (error != null) {
            ErrorMessages.showError(error.code);
        }
        callback.onFailure(error);
    }

}
