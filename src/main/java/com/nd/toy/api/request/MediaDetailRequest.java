/*
 * Looks up one downloaded media item for a toy on the toyQueryDownload path. MediaDetailCallback
 * unwraps the reply's media field and passes it to the caller's ResultAdapter.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity.DownloadMedia;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class MediaDetailRequest extends ErrorMessages {

    public static class MediaDetailParams extends RequestParams {
        @SerializedName("toy_id")
        public long toyId;
        @SerializedName("media_id")
        public long mediaId;

        public MediaDetailParams(long toyId, long mediaId) {
            this.toyId = toyId;
            this.mediaId = mediaId;
        }
    }

    public static class MediaDetailResponse extends BaseResponse {
        /**
         * Has no SerializedName, so the JSON key matches the field name, media.
         */
        public DownloadMedia media;
    }

    public MediaDetailRequest() {
        super(ApiPaths.toyQueryDownload);
    }

    @Override
    public Class<MediaDetailResponse> getResponseClass() {
        return MediaDetailResponse.class;
    }

    /**
     * The listener receives the DownloadMedia only on a zero code, through MediaDetailCallback.
     */
    public void requestMediaDetail(long toyId, long mediaId, ResultAdapter<DownloadMedia> listener) {
        MediaDetailParams params = new MediaDetailParams(toyId, mediaId);

        send(params, new MediaDetailCallback(this, listener));
    }
}
