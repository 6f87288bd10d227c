package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestCallback;
import cn.nd.httpcloud.async.abs.ResponseData;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

/**
 * Passes the online status response on to a {@link ResultAdapter}.
 */
class OnlineStatusListener extends RequestCallback {

    /** The owner. */
    final OnlineStatusApi2 owner;

    /** The callback. */
    final ResultAdapter callback;

    /**
     * Instantiates a new online status listener.
     * @param owner the owner
     * @param callback the callback
     */
    OnlineStatusListener(final OnlineStatusApi2 owner, final ResultAdapter callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /* (non-Javadoc)
     * @see cn.nd.httpcloud.async.abs.RequestCallback#onSuccess(cn.nd.httpcloud.async.abs.ResponseData)
     */
    @Override
    public void onSuccess(BaseResponse response) {
        // The cast holds because OnlineStatusApi2.getResponseClass returns OnlineStatusResult.
        OnlineStatusApi2.OnlineStatusResult data = (OnlineStatusApi2.OnlineStatusResult) response;
        // A non-zero code shows a toast and leaves the callback uncalled.
        if (data != null && data.code == 0) {
            if (callback != null) {
                // Passed on as a string, so an int 0 becomes "0".
                callback.onSuccess(String.valueOf(data.isOnline));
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
