/*
 * Fetches one page of album downloads for a toy from the toyQueryAlbum path, optionally filtered
 * by album. The params drop album_id whenever albumId is not positive. isRspDataList marks the
 * reply data as a list. The request is sent with a TagListHandler wrapping the caller's
 * MediaPageListener.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity.AlbumDownload;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.List;

/**
 * 描述: 获取媒体列表信息(分页)
 * */
public final class MediaPageRequest extends ErrorMessages {

    public static class MediaPageParams extends RequestParams {
        @SerializedName("toy_id")
        public long toyId;
        @SerializedName("page")
        public int page;
        @SerializedName("rows")
        public int rows;
        @SerializedName("album_id")
        public long albumId = -1L;

        public MediaPageParams(long toyId, int page, int rows) {
            this.toyId = toyId;
            this.page = page;
            this.rows = rows;
        }

        @Override
        public String toJson() {
            // Builds the tree with a new Gson instead of toJsonTree, so it follows Gson's
            // defaults. Example: albumId -1 gives only toy_id, page and rows.
            JsonObject json = new Gson().toJsonTree(this, getClass()).getAsJsonObject();
            // Zero counts as unset too. albumId 0 or -1 drops the key, while albumId 7 keeps
            // album_id as 7.
            if (albumId <= 0) {
                json.remove("album_id");
            }
            return json.toString();
        }
    }

    public static class MediaPageResponse extends BaseResponse {
        @SerializedName("data")
        public List<AlbumDownload> mediaList;
    }

    /** 返回的对象类 */
    @Override
    public Class<MediaPageResponse> getResponseClass() {
        return MediaPageResponse.class;
    }

    public MediaPageRequest() {
        super(ApiPaths.toyQueryAlbum);
    }

    /**
     * The reply's data is a list, read into the response's "data" field.
     */
    @Override
    public boolean isRspDataList() {
        return true;
    }

    public interface MediaPageListener {
        void onSuccess(List<AlbumDownload> medialist);

        /**
         * The message comes before the error code in this signature.
         */
        void onFailure(String message, int errcode);
    }

    public void requestMediaPage(long toyId, int page, int rows, long albumId, MediaPageListener listener) {
        MediaPageParams params = new MediaPageParams(toyId, page, rows);
        // Set after construction because the constructor takes no album; toJson reads it only when
        // the request is sent.
        params.albumId = albumId;

        TagListHandler handler = new TagListHandler(this, listener);
        send(params, handler);
    }
}
