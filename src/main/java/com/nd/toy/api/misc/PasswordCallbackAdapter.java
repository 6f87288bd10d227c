/*
 * Forwards framework results for a password change to a PasswordApi.PasswordCallback, with no
 * checks of its own.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.BaseCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;

class PasswordCallbackAdapter extends BaseCallback {

    PasswordApi.PasswordCallback callback;
    PasswordApi owner;
    PasswordCallbackAdapter(PasswordApi owner, PasswordApi.PasswordCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        callback.onSuccess((PasswordApi.PasswordResponse) result);
    }

    @Override
    public void onError(ErrorObject e) {
        callback.onError(e);
    }
}
