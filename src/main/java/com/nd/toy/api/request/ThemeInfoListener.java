package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestCallback;
import cn.nd.httpcloud.async.abs.ResponseData;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

/**
 * Passes the theme info response on to a {@link ResultAdapter}.
 */
class ThemeInfoListener extends RequestCallback {
    
    /** The owner. */
	final ThemeInfoApi owner;
    
    /** The callback. */
	final ResultAdapter callback;
    
    /**
     * Instantiates a new theme info listener.
     *
     * @param owner the owner
     * @param callback the callback
     */
    ThemeInfoListener(final ThemeInfoApi owner, ResultAdapter callback) {
        this.owner = owner;
        this.callback = callback;
    }
    
    /* (non-Javadoc)
     * @see cn.nd.httpcloud.async.abs.RequestCallback#onSuccess(cn.nd.httpcloud.async.abs.ResponseData)
     */
    @Override
    public void onSuccess(BaseResponse response) {
        // The cast holds because ThemeInfoApi.getResponseClass returns ThemeInfoResult.
        ThemeInfoApi.ThemeInfoResult data = (ThemeInfoApi.ThemeInfoResult) response;
        // A non-zero code shows a toast and passes the code to the callback, with -1 when there is no body.
        if (data != null && data.code == 0) {
            if (callback != null) {
                callback.onSuccess(data.toThemeInfo());
            }
        } else {
            ToastUtil.showMessage("error code");
            if (callback != null) {
                callback.onErrorCode(data != null ? data.code : -1);
            }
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
