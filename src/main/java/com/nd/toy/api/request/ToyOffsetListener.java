package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestCallback;
import cn.nd.httpcloud.async.abs.ResponseData;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

/**
 * Passes the toy offset response on to a {@link ResultAdapter}.
 */
class ToyOffsetListener extends RequestCallback {

    /** The owner. */
    final ToyOffsetApi owner;

    /** The callback. */
    final ResultAdapter callback;

    /**
     * Instantiates a new toy offset listener.
     * @param owner the owner
     * @param callback the callback
     */
    ToyOffsetListener(final ToyOffsetApi owner, ResultAdapter callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /* (non-Javadoc)
     * @see cn.nd.httpcloud.async.abs.RequestCallback#onSuccess(cn.nd.httpcloud.async.abs.ResponseData)
     */
    @Override
    public void onSuccess(BaseResponse response) {
        // The cast holds because ToyOffsetApi.getResponseClass returns ToyOffsetResult.
        ToyOffsetApi.ToyOffsetResult data = (ToyOffsetApi.ToyOffsetResult) response;
        // A non-zero code shows a toast and leaves the callback uncalled.
        if (data != null && data.code == 0) {
            if (callback != null) {
                callback.onSuccess(data);
            }
        } else {
            ToastUtil.showMessage("error code");
        }
    }

    /* (non-Javadoc)
     * @see cn.nd.httpcloud.async.abs.RequestCallback#onFailure(cn.nd.httpcloud.async.abs.ErrorObject)
     */
    @Override
    public void onError(ErrorObject error) {
        // An error without detail reaches the callback as -1 and shows no message.
        if (error != null && error.detail != null) {
            // The message is shown even when no callback was given.
            ErrorMessages.showError(error.errorCode);
            if (callback != null) {
                callback.onErrorCode(error.errorCode);
            }
        } else {
            if (callback != null) {
                callback.onErrorCode(-1);
            }
        }
    }
}
