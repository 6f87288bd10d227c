/*
 * Sends an add-to-album request to the media change-album path in two forms. addMediaToAlbum
 * carries toy, album, type and source, and answers through AddMediaToAlbumHandler and a
 * ResultAdapter. addMediaListToAlbum also carries a media-list string and answers through
 * AddMediaListToAlbumHandler and an AsyncCallback. Both build the same AddMediaToAlbumParams and
 * pass them with the handler to the inherited send.
 */
package com.nd.toy.api.media.album;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.BaseParams;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * 给专辑添加素材
 */
public final class AddMediaToAlbumRequest extends ErrorMessages {

    public AddMediaToAlbumRequest() {
        super(ApiPaths.thirdMediaChangeAlbum);
    }

    /**
     * The response class adds nothing to BaseResponse, so handlers can read only base fields such
     * as code.
     */
    @Override
    public Class<AddMediaToAlbumResponse> getResponseClass() {
        return AddMediaToAlbumResponse.class;
    }

    /**
     * @param toyId     玩具ID
     * @param albumId   专辑id
     * @param albumType 专辑类型
     * @param callback  回调监听器
     */
    public void addMediaToAlbum(long toyId, long albumId, int albumType, int source, final ResultAdapter<String> callback) {

        AddMediaToAlbumParams params = new AddMediaToAlbumParams(toyId, albumId, albumType);
        // In this form mediaList stays null; only source is set after construction.
        params.source = source;
        send(params, new AddMediaToAlbumHandler(this, callback));

    }

    /**
     * add media list to album
     */
    public void addMediaListToAlbum(long toyId, long albumId, int albumType, String mediaList, int source, AsyncCallback callback) {

        AddMediaToAlbumParams params = new AddMediaToAlbumParams(toyId, albumId, albumType);
        params.mediaList = mediaList;
        params.source = source;
        send(params, new AddMediaListToAlbumHandler(this, callback));

    }

    /**
     * 给专辑添加素材
     */
    public static class AddMediaToAlbumParams extends BaseParams {

        @SerializedName("toy_id")
        public long toyId;

        @SerializedName("third_aid")
        public long thirdAid;

        @SerializedName("album_type")
        public int albumType;

        /**
         * Filled only by addMediaListToAlbum and sent as one string under the medialist key; the
         * caller supplies its contents already formatted.
         */
        @SerializedName("medialist")
        public String mediaList;

        @SerializedName("source")
        public int source;

        public AddMediaToAlbumParams(long toyId, long albumId, int albumType) {

            this.toyId = toyId;
            // The albumId argument is stored here and goes out under third_aid.
            this.thirdAid = albumId;
            this.albumType = albumType;

        }

    }

    /**
     * 给专辑添加素材响应返回
     */
    public static class AddMediaToAlbumResponse extends BaseResponse {


    }
}
