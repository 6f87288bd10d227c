/*
 * Deletes one media item by sending a toy id and a media id to the media play path, with
 * DeleteMediaHandler turning the reply into a ResultAdapter call.
 */
package com.nd.toy.api.media.album;

import cn.nd.httpcloud.async.abs.BaseParams;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * 删除素材
 */
public final class DeleteMediaRequest extends ErrorMessages {

    public DeleteMediaRequest() {
        super(ApiPaths.thirdMediaPlay);
    }

    @Override
    public Class<DeleteMediaResponse> getResponseClass() {
        return DeleteMediaResponse.class;
    }

    /**
     * @param toyId    toyid
     * @param mediaId  素材id
     * @param callback 回调监听器
     */
    public void deleteMedia(long toyId, long mediaId, ResultAdapter<String> callback) {

        // Callers cannot choose source here; DeleteMediaParams always sends 100.
        send(new DeleteMediaParams(toyId, mediaId), new DeleteMediaHandler(this, callback));
    }

    /**
     * 删除素材请求参数
     */
    public static class DeleteMediaParams extends BaseParams {

        @SerializedName("source")
        public int source = 100;        // 固定为100

        @SerializedName("toy_id")
        public long toyId;

        /**
         * Holds the mediaId argument, sent under third_mid.
         */
        @SerializedName("third_mid")
        public long thirdMid;

        public DeleteMediaParams(long toyId, long mediaId) {
            this.toyId = toyId;
            this.thirdMid = mediaId;
        }
    }

    /**
     * 删除素材响应返回
     */
    public static class DeleteMediaResponse extends BaseResponse {


    }
}
