package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestCallback;
import cn.nd.httpcloud.async.abs.ResponseData;

import com.nd.toy.api.album.ErrorMessages;

/**
 * Passes the response of a {@link AlbumMediaListRequest} request on to an {@link AsyncCallback}.
 */
class CallbackListener extends RequestCallback {

    /** The owner. */
    final AlbumMediaListRequest owner;

    /** The callback. */
    final AsyncCallback callback;

    /**
     * Instantiates a new callback listener.
     * @param owner the owner
     * @param callback the callback
     */
    CallbackListener(final AlbumMediaListRequest owner, final AsyncCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /* (non-Javadoc)
     * @see cn.nd.httpcloud.async.abs.RequestCallback#onSuccess(cn.nd.httpcloud.async.abs.ResponseData)
     */
    @Override
    public void onSuccess(BaseResponse data) {
        // The reply data is not passed on; AsyncCallback.onSuccess takes no arguments.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /* (non-Javadoc)
     * @see cn.nd.httpcloud.async.abs.RequestCallback#onFailure(cn.nd.httpcloud.async.abs.ErrorObject)
     */
    @Override
    public void onError(ErrorObject error) {
        // Only the callback is checked for null; error is dereferenced here as it comes.
        if (callback != null) {
            callback.onFailure(error.errorCode, ErrorMessages.getErrorMessage(error));
        }
    }
}
