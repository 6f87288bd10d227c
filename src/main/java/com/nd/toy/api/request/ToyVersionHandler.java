/*
 * Delivers ToyVersionApi replies to a ResultAdapter as a MsgEntity.ToyVersion built by toEntity,
 * but only for a non-null reply with code 0. Other replies show an "error code" toast without
 * calling back. A failure with a message shows the mapped error and forwards the code; a null
 * error or message forwards -1 instead.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;
import com.nd.toy.api.ResultAdapter;

class ToyVersionHandler extends ResponseCallback {
    final ToyVersionApi owner;
    final ResultAdapter callback;

    ToyVersionHandler(ToyVersionApi owner, ResultAdapter callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Needed because callback is a raw ResultAdapter, so passing the entity to onSuccess is an
     * unchecked call.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(BaseResponse responseObject) {
        ToyVersionApi.ToyVersionResponse response = (ToyVersionApi.ToyVersionResponse) responseObject;
        if (response != null && response.code == 0) {
            if (callback != null) {
                callback.onSuccess(response.toEntity());
            }
        } else {
            ToastUtil.showMessage("error code");
        }
    }

    @Override
    public void onError(ErrorObject errorObject) {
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
