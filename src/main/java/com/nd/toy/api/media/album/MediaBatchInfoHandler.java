/*
 * Hands the batch media-info reply to a MediaBatchInfoCallback as a list of ThirdMediaItem, or the
 * error text and code on failure. The callback's onError takes the text first and the code second.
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
class MediaBatchInfoHandler extends ResponseHandler{

    final MediaBatchInfoRequest owner;
    final MediaBatchInfoRequest.MediaBatchInfoCallback callback;

    MediaBatchInfoHandler(MediaBatchInfoRequest request, MediaBatchInfoRequest.MediaBatchInfoCallback callback){

        this.owner    = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {

        MediaBatchInfoRequest.MediaBatchInfoResponse result =  (MediaBatchInfoRequest.MediaBatchInfoResponse) response;

        if(callback != null) {
            // A missing data list is replaced on the response object itself with an empty list
            // before it is passed on, so the callback gets an empty list rather than null.
            if(result.data == null){
                result.data =  new ArrayList<MsgEntity.ThirdMediaItem>();
            }
            callback.onSuccess(result.data);
        }

    }

    @Override
    public void onError(ErrorObject eo) {

        if(callback != null) {
            callback.onError(ErrorMessages.getErrorMessage(eo),eo.errorCode);
        }

    }

}
