/*
 * Sends MediaDownloadParams to the download-media path. The params name the toy, the album and one
 * media item, with icons, titles and URL. The reply holds the media ids and a download value, and
 * MediaDownloadHandler relays it to a ResultAdapter.
 */
package com.nd.toy.api.media.album;

import cn.nd.httpcloud.async.abs.BaseParams;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * 素材下载
 */
public final class MediaDownloadRequest extends ErrorMessages{

    public MediaDownloadRequest(){
        super(ApiPaths.thirdMediaDownloadMedia);
    }

    @Override
    public Class<MediaDownloadResponse> getResponseClass() {
        return MediaDownloadResponse.class;
    }

    /**
     * The caller builds and fills params; nothing is defaulted here, so unset ints stay 0 and
     * unset strings stay null.
     */
    public void fetchMediaDownload(MediaDownloadParams params, ResultAdapter<MediaDownloadResponse> callback){

        send(params,new MediaDownloadHandler(this,callback));

    }

    public static class MediaDownloadParams extends BaseParams{

        @SerializedName("toy_id")
        public long toyId;

        @SerializedName("third_aid")
        public long thirdAid;

        @SerializedName("source")
        public int source;

        @SerializedName("album_icon")
        public String albumIcon;

        @SerializedName("album_title")
        public String albumTitle;

        @SerializedName("third_mid")
        public long thirdMid;

        @SerializedName("media_icon")
        public String mediaIcon;

        @SerializedName("media_title")
        public String mediaTitle;

        @SerializedName("media_url")
        public String mediaUrl;

        /**
         * Empty fields are sent as they are instead of being dropped.
         */
        @Override
        public boolean isFiltered() {
            return false;
        }

    }

    /**
     * AlbumDetailResponse uses this class as the element type of its data list, so changing these
     * fields also changes how that reply is read.
     */
    public static class MediaDownloadResponse extends BaseResponse{

        @SerializedName("third_mid")
        public long thirdMid;

        @SerializedName("media_id")
        public long mediaId;

        @SerializedName("download")
        public int download;

    }
}
