/*
 * Turns the outcome of an album media request into AlbumMediaCallback calls. A success delivers
 * the parsed item list, and a failure delivers a readable message from
 * ErrorMessages.getErrorMessage plus the error code. With a null callback both outcomes are
 * dropped.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

class AlbumMediaHandler extends ResponseCallback {
    final AlbumMediaApi owner;
    final AlbumMediaApi.AlbumMediaCallback callback;

    AlbumMediaHandler(AlbumMediaApi owner, AlbumMediaApi.AlbumMediaCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse responseObject) {
        // The cast matches the type AlbumMediaApi.getResponseClass names; a response of any other
        // type throws ClassCastException here.
        AlbumMediaApi.AlbumMediaResponse response = (AlbumMediaApi.AlbumMediaResponse) responseObject;
        if (callback != null) {
            // A missing data array becomes an empty list, so callers can iterate without a null
            // check.
            if (response.items == null) {
                response.items = new ArrayList<>();
            }
            callback.onSuccess(response.items);
        }
    }

    @Override
    public void onError(ErrorObject errorObject) {
        if (callback != null) {
            callback.onError(ErrorMessages.getErrorMessage(errorObject), errorObject.code);
        }
    }
}
