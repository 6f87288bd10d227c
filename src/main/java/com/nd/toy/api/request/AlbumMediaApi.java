/*
 * Queries media status for a toy. requestMedia packs a toy id, a set of media ids and an album id
 * into an AlbumMediaRequest. It sends that request through the inherited send together with an
 * AlbumMediaHandler, which delivers the parsed list to an AlbumMediaCallback. getResponseClass
 * names AlbumMediaResponse as the type the reply is read into, and the request's own toJson
 * decides which keys reach the body.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.List;

public final class AlbumMediaApi extends ErrorMessages {

    public AlbumMediaApi() {
        super(ApiPaths.toyQueryMediaStatus);
    }

    /**
     * albumId is always assigned here, so the field's -1 default matters only for requests built
     * elsewhere. Pass 0 or a negative value to keep album_id out of the body.
     */
    public void requestMedia(long toyId, long[] mediaIds, long albumId, AlbumMediaCallback callback) {
        AlbumMediaRequest request = new AlbumMediaRequest(toyId, mediaIds);
        request.albumId = albumId;
        send(request, new AlbumMediaHandler(this, callback));
    }

    @Override
    public boolean isRspDataList() {
        return true;
    }

    @Override
    public Class<AlbumMediaResponse> getResponseClass() {
        return AlbumMediaResponse.class;
    }

    public static class AlbumMediaRequest extends RequestParams {
        @SerializedName("toy_id")
        public long toyId;
        @SerializedName("medialist")
        public String mediaList;
        @SerializedName("album_id")
        public long albumId = -1;

        /**
         * For example, mediaIds {5, 7, 9} becomes "5,7,9". A null or empty array leaves mediaList
         * null, and Gson's default serialization then omits "medialist" from the JSON.
         */
        public AlbumMediaRequest(long toyId, long[] mediaIds) {
            this.toyId = toyId;
            // media ids are sent as one comma-separated string
            if (mediaIds != null && mediaIds.length != 0) {
                StringBuilder sb = new StringBuilder();
                // The first id is appended before the loop, so commas fall only between ids, never
                // at either end.
                sb.append(mediaIds[0]);
                for (int i = 1; i < mediaIds.length; i++) {
                    sb.append(",");
                    sb.append(mediaIds[i]);
                }
                mediaList = sb.toString();
            } else {
                mediaList = null;
            }
        }

        @Override
        public String toJson() {
            // album_id is left out unless a real album is given
            JsonObject jsonObject = new Gson().toJsonTree(this, getClass()).getAsJsonObject();
            // Zero counts as no album, as does the -1 default: albumId 0 removes the key, while
            // albumId 12 keeps "album_id":12.
            if (albumId <= 0)
                jsonObject.remove("album_id");
            return jsonObject.toString();
        }
    }

    public static class AlbumMediaResponse extends BaseResponse {
        @SerializedName("data")
        public List<MsgEntity.MediaItemBase> items;
    }

    /**
     * On success the handler never passes null here; it substitutes an empty list.
     */
    public interface AlbumMediaCallback {
        void onSuccess(List<MsgEntity.MediaItemBase> list);

        void onError(String errorInfo, int errorCode);
    }
}
