package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestCallback;
import cn.nd.httpcloud.async.abs.ResponseData;

import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ErrorMessages;

/**
 * Passes the delete media response on to a {@link ProgressCallback}.
 */
class DeleteMediaListener extends RequestCallback {
    
    /** The owner. */
    final DeleteMediaApi owner;
    
    /** The callback. */
    final ProgressCallback callback;
    
    /**
     * Instantiates a new delete media listener.
     *
     * @param owner the owner
     * @param callback the callback
     */
    DeleteMediaListener(final DeleteMediaApi owner, final ProgressCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }
    
    /* (non-Javadoc)
     * @see cn.nd.httpcloud.async.abs.RequestCallback#onSuccess(cn.nd.httpcloud.async.abs.ResponseData)
     */
    @Override
    public void onSuccess(BaseResponse response) {
        // The callback gets the result even when its code is not zero.
        DeleteMediaApi.DeleteMediaResult data = (DeleteMediaApi.DeleteMediaResult) response;
        if (callback != null) {
            callback.onSuccess(data);
        }
    }
    
    /* (non-Javadoc)
     * @see cn.nd.httpcloud.async.abs.RequestCallback#onFailure(cn.nd.httpcloud.async.abs.ErrorObject)
     */
    @Override
    public void onError(ErrorObject error) {
        // error is used without a null check.
        if (callback != null) {
            callback.onFailure(error.errorCode, ErrorMessages.getErrorMessage(error));
        }
    }
}
