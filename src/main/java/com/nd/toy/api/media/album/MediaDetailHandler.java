/*
 * Turns the media detail reply into an AlbumTrack for a ResultCallback by copying it through JSON,
 * and reports errors with their code and message.
 */
package com.nd.toy.api.media.album;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.google.gson.Gson;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultCallback;
import com.nd.toy.api.album.ErrorMessages;

/**
 *  作品详情监听返回器
 */
class MediaDetailHandler extends ResponseHandler {

    final MediaDetailRequest owner;
    final ResultCallback callback;

    MediaDetailHandler(MediaDetailRequest request, ResultCallback callback) {
        this.owner = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {

        if (null != callback) {

            try {
                MediaDetailRequest.MediaDetailResponse result = (MediaDetailRequest.MediaDetailResponse) response;
                // 经JSON中转为MsgEntity.AlbumTrack
                String responseString = new Gson().toJson(result);
                // Gson fills only the AlbumTrack fields whose serialized names match keys in the
                // JSON, skipping other keys; fields inherited from BaseResponse are written into
                // the JSON too.
                MsgEntity.AlbumTrack album = new Gson().fromJson(responseString, MsgEntity.AlbumTrack.class);
                callback.onSuccess(album);
            }
            catch (Exception e){
                // Any exception in the cast or the JSON copy, for example a reply of another
                // class, is reported as code -1 with a fixed message instead of propagating.
                callback.onFailure(-1, "数据返回错误");
            }

        }

    }

    @Override
    public void onError(ErrorObject eo) {

        if (null != callback) {
            callback.onFailure(eo.errorCode, ErrorMessages.getErrorMessage(eo));
        }

    }

}
