package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestCallback;
import cn.nd.httpcloud.async.abs.ResponseData;

import com.nd.toy.api.album.ErrorMessages;

/**
 * Passes the album media response on to an {@link AsyncCallback}.
 */
class AlbumMediaRawListener extends RequestCallback {

    /** The owner. */
    final AlbumMediaApi2 owner;

    /** The callback. */
    final AsyncCallback callback;

    /**
     * Instantiates a new album media raw listener.
     * @param owner the owner
     * @param callback the callback
     */
    AlbumMediaRawListener(final AlbumMediaApi2 owner, final AsyncCallback callback) {
        // The callback is not checked for null in either handler, so a null one fails on the first
        // reply.
        this.owner = owner;
        this.callback = callback;
    }

    /* (non-Javadoc)
     * @see cn.nd.httpcloud.async.abs.RequestCallback#onSuccess(cn.nd.httpcloud.async.abs.ResponseData)
     */
    @Override
    public void onSuccess(BaseResponse data) {
        // Called for any reply that reaches onSuccess; the response code is not checked here.
        callback.onSuccess();
    }

    /* (non-Javadoc)
     * @see cn.nd.httpcloud.async.abs.RequestCallback#onFailure(cn.nd.httpcloud.async.abs.ErrorObject)
     */
    @Override
    public void onError(ErrorObject error) {
        // error is used without a null check.
        callback.onFailure(error.errorCode, ErrorMessages.getErrorMessage(error));
    }
}
