/*
 * Forwards a registration result to an AsyncTaskCallback without reading the response body. The
 * callback must be non-null, because both methods call it without a check.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.AsyncTaskCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.album.ErrorMessages;

final class RegisterCallback extends ResponseCallback {

    final AsyncTaskCallback callback;

    RegisterCallback(final AsyncTaskCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        callback.onSuccess();
    }

    @Override
    public void onError(ErrorObject error) {
        // The error text is shown only for a non-null error, but onFailure receives the error
        // object in every case, even when it is null.
        if (error != null) {
            ErrorMessages.showError(error.code);
        }
        callback.onFailure(error);
    }

}
