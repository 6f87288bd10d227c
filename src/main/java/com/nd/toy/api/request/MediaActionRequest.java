/*
 * Sends a toy id, media id and media type to the toyNotifyDownload path. The reply has no fields
 * beyond BaseResponse, so MediaActionCallback reads only its code. The caller's ResultAdapter
 * receives "suc" or an error code.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class MediaActionRequest extends ErrorMessages {

    public static class MediaActionParams extends RequestParams {
        @SerializedName("toy_id")
        public long toyId;
        @SerializedName("media_id")
        public long mediaId;
        /**
         * media_type is sent as the int given, with no value dropped, unlike the params in
         * MediaTypeRequest.
         */
        @SerializedName("media_type")
        public int mediaType;

        public MediaActionParams(long toyId, long mediaId, int mediaType) {
            this.toyId = toyId;
            this.mediaId = mediaId;
            this.mediaType = mediaType;
        }
    }

    public static class MediaActionResponse extends BaseResponse {
    }

    public MediaActionRequest() {
        super(ApiPaths.toyNotifyDownload);
    }

    @Override
    public Class<MediaActionResponse> getResponseClass() {
        return MediaActionResponse.class;
    }

    /**
     * A new MediaActionCallback is made for each call, holding this request and the listener.
     */
    public void requestMediaAction(long toyId, long mediaId, int mediaType, ResultAdapter<String> listener) {
        MediaActionParams params = new MediaActionParams(toyId, mediaId, mediaType);

        send(params, new MediaActionCallback(this, listener));
    }
}
