package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestCallback;
import cn.nd.httpcloud.async.abs.ResponseData;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

/**
 * Passes the set-toy-info response on to a {@link ResultAdapter}.
 */
class SetToyInfoListener extends RequestCallback {

    /** The owner. */
    final SetToyInfoApi owner;

    /** The callback. */
    final ResultAdapter callback;

    /**
     * Instantiates a new sets the toy info listener.
     * @param owner the owner
     * @param callback the callback
     */
    SetToyInfoListener(final SetToyInfoApi owner, final ResultAdapter callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /* (non-Javadoc)
     * @see cn.nd.httpcloud.async.abs.RequestCallback#onSuccess(cn.nd.httpcloud.async.abs.ResponseData)
     */
    @Override
    public void onSuccess(BaseResponse response) {
        // The cast holds because SetToyInfoApi.getResponseClass returns SetToyInfoResult.
        SetToyInfoApi.SetToyInfoResult data = (SetToyInfoApi.SetToyInfoResult) response;
        // A non-zero code is reported by a toast only; the callback is not called at all in that
        // case, so a caller waiting on it gets no answer.
        if (data != null && data.code == 0) {
            if (callback != null) {
                callback.onSuccess(data.toToy());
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
        // An error with no detail is reported to the callback as -1 and shows no message.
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
