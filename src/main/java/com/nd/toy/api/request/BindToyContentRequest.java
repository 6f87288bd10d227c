/*
 * Binds content to a toy by sending the toy id, a content type and a content id to the legacy
 * download-add path. The reply is the generic BaseResponse.SimpleResponse, and
 * BindToyContentHandler relays the outcome to an AsyncCallback.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.BaseParams;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * 历史玩具绑定作品
 */
public final class BindToyContentRequest extends ErrorMessages{

    public BindToyContentRequest(){
        super(ApiPaths.downloadAddLegacy);
    }

    @Override
    public Class<BaseResponse.SimpleResponse> getResponseClass() {
        return BaseResponse.SimpleResponse.class;
    }

    public void bindToyContent(long toyId, int contentType, String contentId, AsyncCallback callback){

        send(new BindToyContentParams(toyId,contentType,contentId),new BindToyContentHandler(this,callback));

    }

    /**
     * 历史玩具绑定作品请求参数
     */
    public static class BindToyContentParams extends BaseParams{

        @SerializedName("toy_id")
        public long toyId;

        @SerializedName("content_type")
        public int contentType;

        /**
         * Sent as a string, unlike the numeric ids in the other requests here, so a numeric id
         * must be converted by the caller.
         */
        @SerializedName("content_id")
        public String contentId;

        public BindToyContentParams(long toyId, int contentType, String contentId){

            this.toyId          = toyId;
            this.contentType    = contentType;
            this.contentId      = contentId;
        }
    }
}
