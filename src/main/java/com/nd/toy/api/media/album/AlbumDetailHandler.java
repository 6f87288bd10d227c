/*
 * Delivers the album detail reply to a ResultCallback as a list of MediaDownloadResponse entries,
 * or reports the error code with its message on failure.
 */
package com.nd.toy.api.media.album;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.ResultCallback;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

/**
 *  素材下载监听返回器
 */
class AlbumDetailHandler extends ResponseHandler {

    final AlbumDetailRequest owner;
    final ResultCallback callback;

    AlbumDetailHandler(AlbumDetailRequest request, ResultCallback callback){
        this.owner    = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {

            if(null != callback) {
                AlbumDetailRequest.AlbumDetailResponse res = (AlbumDetailRequest.AlbumDetailResponse) response;
                // A reply without data becomes an empty list, so the callback is not handed a null
                // list; a body with no data field gives a list of size 0.
                if(res.data == null){
                    callback.onSuccess(new ArrayList<MediaDownloadRequest.MediaDownloadResponse>());
                }else{
                    callback.onSuccess(res.data);
                }
            }

    }

    @Override
    public void onError(ErrorObject eo) {

            if(null != callback) {
                callback.onFailure(eo.errorCode, ErrorMessages.getErrorMessage(eo));
            }
        
    }

}
