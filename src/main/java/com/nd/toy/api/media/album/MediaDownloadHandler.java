/*
 * Passes the media download reply, cast to MediaDownloadResponse, to a ResultAdapter, or the error
 * code with its message to onFailure.
 */
package com.nd.toy.api.media.album;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.ResultAdapter;

/**
 *  素材下载监听返回器
 */
class MediaDownloadHandler extends ResponseHandler{

    final MediaDownloadRequest owner;
    final ResultAdapter callback;

    MediaDownloadHandler(MediaDownloadRequest request, ResultAdapter callback){

        this.owner    = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {

        if(null != callback) {
            // The reply is passed on as it is, with no check of its code, so the callback sees
            // every reply that reaches onSuccess.
            callback.onSuccess((MediaDownloadRequest.MediaDownloadResponse)response);
        }
        
    }

    @Override
    public void onError(ErrorObject eo) {

        if(null != callback) {
            callback.onFailure(eo.errorCode, ErrorMessages.getErrorMessage(eo));
        }
        
    }

}
