/*
 * Sends album media requests for a toy to the toyAlbumDownload path and expects an empty reply
 * body. Both entry points build the same toy and album parameters. fetchAlbumMediaByList also
 * fills the media list. The two differ in the callback type they accept and in the handler wrapped
 * around it before the inherited send call.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.AsyncTaskCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class AlbumMediaListRequest extends ErrorMessages {

    public static class AlbumMediaParams extends RequestParams {
        @SerializedName("toy_id")
        public long toyId;
        @SerializedName("album_id")
        public long albumId;
        /**
         * mediaList stays null unless fetchAlbumMediaByList sets it.
         */
        @SerializedName("medialist")
        public String mediaList;

        public AlbumMediaParams(long toyId, long albumId) {
            this.toyId = toyId;
            this.albumId = albumId;
        }
    }

    public AlbumMediaListRequest() {
        super(ApiPaths.toyAlbumDownload);
    }

    @Override
    public Class<BaseResponse.Empty> getResponseClass() {
        return BaseResponse.Empty.class;
    }

    public void fetchAlbumMedia(long toyId, long albumId, AsyncTaskCallback callback) {
        AlbumMediaParams params = new AlbumMediaParams(toyId, albumId);

        VoidHandler handler = new VoidHandler(this, callback);
        send(params, handler);
    }

    public void fetchAlbumMediaByList(long toyId, long albumId, String mediaList, AsyncCallback callback) {
        AlbumMediaParams params = new AlbumMediaParams(toyId, albumId);
        params.mediaList = mediaList;

        CallbackListener listener = new CallbackListener(this, callback);
        send(params, listener);
    }
}
