/*
 * Posts a toy id, content id and content type to the downloadAdd path. The reply carries no fields
 * of its own beyond BaseResponse, so ContentCallback only inspects its code. The listener receives
 * "suc" or an error code through ContentCallback.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class ContentRequest extends ErrorMessages {

    public static class ContentParams extends RequestParams {
        @SerializedName("toy_id")
        public long toyId;
        @SerializedName("content_id")
        public long contentId;
        @SerializedName("content_type")
        public int contentType;

        public ContentParams(long toyId, long contentId, int contentType) {
            this.toyId = toyId;
            this.contentId = contentId;
            this.contentType = contentType;
        }
    }

    /**
     * An empty subclass, so the callback can cast to a type specific to this request while reading
     * only the inherited code.
     */
    public static class ContentResponse extends BaseResponse {
    }

    public ContentRequest() {
        super(ApiPaths.downloadAdd);
    }

    @Override
    public Class<ContentResponse> getResponseClass() {
        return ContentResponse.class;
    }

    public void requestContent(long toyId, long contentId, int contentType, ResultAdapter<String> listener) {
        ContentParams params = new ContentParams(toyId, contentId, contentType);

        send(params, new ContentCallback(this, listener));
    }
}
