/*
 * Turns the reply to a media-list add into an AsyncCallback call. Any success reply becomes a bare
 * onSuccess with no data. An error becomes onFailure with the error code and the text that
 * ErrorMessages.getErrorMessage builds from the error.
 */
package com.nd.toy.api.media.album;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.album.ErrorMessages;

/**
 *  add media list to album listener
 */
class AddMediaListToAlbumHandler extends ResponseHandler{

    final AddMediaToAlbumRequest owner;
    final AsyncCallback callback;

    AddMediaListToAlbumHandler(AddMediaToAlbumRequest request, AsyncCallback callback){

        this.owner    = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {

        callback.onSuccess();

    }

    @Override
    public void onError(ErrorObject eo) {

        callback.onFailure(eo.errorCode, ErrorMessages.getErrorMessage(eo));

    }

}
