/*
 * Delivers a MediaPageRequest reply to its MediaPageListener. A success passes the reply's
 * mediaList, replaced by an empty list when the reply had none. A failure passes the message from
 * ErrorMessages.getErrorMessage followed by the code. Nothing happens when the listener is null.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

class TagListHandler extends ResponseCallback {
    final MediaPageRequest owner;
    final MediaPageRequest.MediaPageListener callback;

    TagListHandler(MediaPageRequest owner, MediaPageRequest.MediaPageListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse responseObject) {
        // The cast expects MediaPageRequest.MediaPageResponse; another response type throws
        // ClassCastException.
        MediaPageRequest.MediaPageResponse response = (MediaPageRequest.MediaPageResponse) responseObject;
        if (callback != null) {
            if (response.mediaList == null) {
                response.mediaList = new ArrayList<>();
            }
            callback.onSuccess(response.mediaList);
        }
    }

    @Override
    public void onError(ErrorObject errorObject) {
        if (callback != null) {
            callback.onFailure(ErrorMessages.getErrorMessage(errorObject), errorObject.code);
        }
    }
}
