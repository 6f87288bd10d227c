/*
 * Adapts the framework's result of a setting save to an AsyncCallback.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.BaseCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.toy.api.album.ErrorMessages;

class KeyValueCallback extends BaseCallback {
    KeyValueApi owner;
    AsyncCallback callback;

    KeyValueCallback(KeyValueApi owner, AsyncCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onError(ErrorObject e) {
        if (callback != null) {
            callback.onFailure(
                    e.code, ErrorMessages.getErrorMessage(e));
        }
    }
}
