/*
 * Fetches one page of media in an album. The toy id, album id, page and rows are sent to the album
 * detail path, with source fixed at 100. The reply is read as a list, and MediaListHandler passes
 * its data to a MediaListCallback.
 */
package com.nd.toy.api.media.album;

import cn.nd.httpcloud.async.abs.BaseParams;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.List;

/**
 * 素材列表
 */
public final class MediaListRequest extends ErrorMessages {

    public MediaListRequest() {
        super(ApiPaths.thirdMediaAlbumDetail);
    }

    @Override
    public boolean isRspDataList() {
        return true;
    }

    @Override
    public Class<MediaListResponse> getResponseClass() {
        return MediaListResponse.class;
    }


    /**
     * page and rows are sent as given, with no range check, and no page numbering base is applied
     * here.
     */
    public void fetchMediaList(long toyId, long thirdAid, int page, int rows, final MediaListCallback callback) {

        send(new MediaListParams(toyId, thirdAid, page, rows), new MediaListHandler(MediaListRequest.this, callback));

    }

    public static class MediaListParams extends BaseParams {

        @SerializedName("source")
        public int source = 100;

        @SerializedName("toy_id")
        public long toyId;

        @SerializedName("third_aid")
        public long thirdAid;

        @SerializedName("page")
        public int page;

        @SerializedName("rows")
        public int rows;

        public MediaListParams(long toyId, long thirdAid, int page, int rows) {
            this.toyId = toyId;
            this.thirdAid = thirdAid;
            this.page = page;
            this.rows = rows;
        }

    }

    public static class MediaListResponse extends BaseResponse {
        @SerializedName("data")
        public List<MsgEntity.ThirdMediaInfo> data;
    }

    /**
     * Unlike ResultCallback, onError receives the message text first and the numeric code second.
     */
    public interface MediaListCallback {
        void onSuccess(List<MsgEntity.ThirdMediaInfo> mediaList);

        void onError(String text, int errorCode);
    }
}
