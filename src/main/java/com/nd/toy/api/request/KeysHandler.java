/*
 * Routes ToyKeysApi replies to a ResultAdapter. A reply counts as a success only when it is
 * non-null with code 0; its items, which may be null, then go to onSuccess. Any other reply shows
 * an "error code" toast, and the callback is not called at all.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;
import com.nd.toy.api.ResultAdapter;

class KeysHandler extends ResponseCallback {
    final ToyKeysApi owner;
    final ResultAdapter callback;

    KeysHandler(ToyKeysApi owner, ResultAdapter callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse responseObject) {
        ToyKeysApi.ToyKeysResponse response = (ToyKeysApi.ToyKeysResponse) responseObject;
        if (response != null && response.code == 0) {
            if (callback != null) {
                callback.onSuccess(response.items);
            }
        } else {
            ToastUtil.showMessage("error code");
        }
    }

    @Override
    public void onError(ErrorObject errorObject) {
        // An error that carries a message is displayed through ErrorMessages.showError, and its
        // code is forwarded. A null error or a null message skips the display and reports -1
        // instead.
        if (errorObject != null && errorObject.message != null) {
            ErrorMessages.showError(errorObject.code);
            if (callback != null) {
                callback.onErrorCode(errorObject.code);
            }
        } else {
            if (callback != null) {
                callback.onErrorCode(-1);
            }
        }
    }
}
