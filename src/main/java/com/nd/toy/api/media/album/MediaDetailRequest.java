/*
 * Requests the details of one album from the album info path, sending album id, source and toy id.
 * The reply is read into MediaDetailResponse, which MediaDetailHandler copies into an AlbumTrack
 * for the caller.
 */
package com.nd.toy.api.media.album;

import cn.nd.httpcloud.async.abs.BaseParams;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultCallback;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * 作品详情
 */
public final class MediaDetailRequest extends ErrorMessages {

    public MediaDetailRequest() {
        super(ApiPaths.thirdMediaAlbumInfo);
    }

    @Override
    public Class<MediaDetailResponse> getResponseClass() {
        return MediaDetailResponse.class;
    }

    public void fetchMediaDetail(long toyId, long thirdAid, int source, final ResultCallback<MsgEntity.AlbumTrack> callback) {

        // MediaDetailParams takes album id, source, toy id in that order, unlike this method's
        // toy-id-first order; swapping the two longs would still compile.
        send(new MediaDetailParams(thirdAid, source, toyId), new MediaDetailHandler(this, callback));

    }

    public static class MediaDetailParams extends BaseParams {

        @SerializedName("third_aid")
        public long thirdAid;

        @SerializedName("source")
        public int source;

        @SerializedName("toy_id")
        public long toyId;

        public MediaDetailParams(long thirdAid, int source, long toyId) {
            this.thirdAid = thirdAid;
            this.source = source;
            this.toyId = toyId;
        }
    }

    /**
     * Values reach AlbumTrack by key name after the JSON copy in MediaDetailHandler, so renaming a
     * serialized name here changes which AlbumTrack field receives it.
     */
    public static class MediaDetailResponse extends BaseResponse {

        @SerializedName("third_aid")
        public long thirdAid;

        @SerializedName("album_id")
        public long albumId;

        @SerializedName("name")
        public String name;

        @SerializedName("icon")
        public String icon;

        @SerializedName("number")
        public long number;

        @SerializedName("download_count")
        public int downloadCount;

        @SerializedName("source")
        public int source;
    }
}
