/*
 * Sends a toy id, a media id and an optional media type to the toyPlayMedia path, and
 * MediaTypeCallback checks the empty reply. The int media type is widened into a long field, and
 * toJson leaves it out when it is negative.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class MediaTypeRequest extends ErrorMessages {

    public static class MediaTypeParams extends RequestParams {
        @SerializedName("toy_id")
        public long toyId;
        @SerializedName("media_id")
        public long mediaId;
        /**
         * Held as a long though the constructor takes an int, so any int fits without loss.
         */
        @SerializedName("media_type")
        public long mediaType;

        public MediaTypeParams(long toyId, long mediaId, int mediaType) {
            this.toyId = toyId;
            this.mediaId = mediaId;
            this.mediaType = mediaType;
        }

        @Override
        public String toJson() {
            JsonObject json = toJsonTree();
            // Only negatives drop the key: -1 omits media_type, while 0 is sent as media_type 0.
            if (mediaType < 0) {
                json.remove("media_type");
            }
            return json.toString();
        }
    }

    public static class MediaTypeResponse extends BaseResponse {
    }

    public MediaTypeRequest() {
        super(ApiPaths.toyPlayMedia);
    }

    @Override
    public Class<MediaTypeResponse> getResponseClass() {
        return MediaTypeResponse.class;
    }

    public void requestMediaType(long toyId, long mediaId, int mediaType, ResultAdapter<String> listener) {
        MediaTypeParams params = new MediaTypeParams(toyId, mediaId, mediaType);

        send(params, new MediaTypeCallback(this, listener));
    }
}
