/*
 * Asks the toyMediaDownload path to act on one media item of a toy, optionally within an album,
 * and expects an empty reply. MediaParams drops album_id when albumId is not positive.
 * MediaCallback reduces the outcome to onSuccess or onFailure on the caller's AsyncTaskCallback.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.AsyncTaskCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class MediaRequest extends ErrorMessages {

    public static class MediaParams extends RequestParams {
        @SerializedName("toy_id")
        public long toyId;
        @SerializedName("album_id")
        public long albumId;
        @SerializedName("media_id")
        public long mediaId;

        public MediaParams(long toyId, long albumId, long mediaId) {
            this.toyId = toyId;
            this.albumId = albumId;
            this.mediaId = mediaId;
        }

        @Override
        public String toJson() {
            JsonObject json = toJsonTree();
            // Example: albumId 0 or -1 removes album_id from the tree before it becomes a string,
            // while albumId 12 leaves it in.
            if (albumId <= 0) {
                json.remove("album_id");
            }
            return json.toString();
        }
    }

    public MediaRequest() {
        super(ApiPaths.toyMediaDownload);
    }

    @Override
    public Class<BaseResponse.Empty> getResponseClass() {
        return BaseResponse.Empty.class;
    }

    public void requestMedia(long toyId, long albumId, long mediaId, AsyncTaskCallback listener) {
        MediaParams params = new MediaParams(toyId, albumId, mediaId);

        send(params, new MediaCallback(this, listener));
    }
}
