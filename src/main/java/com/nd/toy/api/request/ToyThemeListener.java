package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestCallback;
import cn.nd.httpcloud.async.abs.ResponseData;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

/**
 * Passes the toy theme response on to a {@link ResultAdapter}.
 */
class ToyThemeListener extends RequestCallback {
    
    /** The owner. */
    final ToyThemeApi owner;
    
    /** The callback. */
    final ResultAdapter callback;
    
    /**
     * Instantiates a new toy theme listener.
     *
     * @param owner the owner
     * @param callback the callback
     */
    ToyThemeListener(final ToyThemeApi owner, ResultAdapter callback) {
        this.owner = owner;
        this.callback = callback;
    }
    
    /* (non-Javadoc)
     * @see cn.nd.httpcloud.async.abs.RequestCallback#onSuccess(cn.nd.httpcloud.async.abs.ResponseData)
     */
    @Override
    public void onSuccess(BaseResponse response) {
        // The cast holds because ToyThemeApi.getResponseClass returns ToyThemeResult.
        ToyThemeApi.ToyThemeResult data = (ToyThemeApi.ToyThemeResult) response;
        // A non-zero code shows a toast and leaves the callback uncalled.
        if (data != null && data.code == 0) {
            if (callback != null) {
                callback.onSuccess("suc");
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
        // No message is shown here; only the code reaches the callback, with -1 when there is no
        // detail.
        if (error != null && error.detail != null) {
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
