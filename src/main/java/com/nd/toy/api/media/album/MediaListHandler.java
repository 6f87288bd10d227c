/*
 * Delivers one page of album media to a MediaListCallback as a list of ThirdMediaInfo, or the
 * error text and code on failure.
 */
package com.nd.toy.api.media.album;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

/**
 *  素材列表监听返回器
 */
class MediaListHandler extends ResponseHandler{

    final MediaListRequest owner;
    final MediaListRequest.MediaListCallback callback;

    MediaListHandler(MediaListRequest request, MediaListRequest.MediaListCallback callback){

        this.owner    = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {

        MediaListRequest.MediaListResponse result =  (MediaListRequest.MediaListResponse) response;

        if(callback != null) {
            // A null data list is replaced by a new empty list for the callback, leaving the
            // response object itself unchanged.
            if(result.data == null){
                callback.onSuccess(new ArrayList<MsgEntity.ThirdMediaInfo>());
            }else {
                callback.onSuccess(result.data);
            }
        }

    }

    @Override
    public void onError(ErrorObject eo) {

        if(callback != null) {
            // The argument order is text then code, matching MediaListCallback.onError.
            callback.onError(ErrorMessages.getErrorMessage(eo),eo.errorCode);
        }

    }

}
