/*
 * Fetches details for several media items in one call. The ids are joined into a comma-separated
 * string in MediaBatchInfoParams and sent to the media query path, with source fixed at 100. The
 * reply's data list then goes through MediaBatchInfoHandler to a MediaBatchInfoCallback.
 * isRspDataList returns true, so the reply is read as a list.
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
 * 批量拉取素材详情
 */
public final class MediaBatchInfoRequest extends ErrorMessages {

    public MediaBatchInfoRequest() {
        super(ApiPaths.thirdMediaQuery);
    }

    @Override
    public boolean isRspDataList() {
        return true;
    }

    @Override
    public Class<MediaBatchInfoResponse> getResponseClass() {
        return MediaBatchInfoResponse.class;
    }


    public void fetchMediaBatchInfo(long toyId, long[] mediaIds, MediaBatchInfoCallback callback) {
        send(new MediaBatchInfoParams(toyId, mediaIds), new MediaBatchInfoHandler(MediaBatchInfoRequest.this, callback));
    }

    public static class MediaBatchInfoParams extends BaseParams {
        @SerializedName("source")
        public int source = 100;

        @SerializedName("toy_id")
        public long toyId;

        /**
         * 批量拉取的素材id列表，逗号分隔
         */
        @SerializedName("third_mid_list")
        public String thirdMidList;

        public MediaBatchInfoParams(long toyId, long[] mediaIds) {
            this.toyId = toyId;

            // A null or empty id array leaves thirdMidList null rather than an empty string.
            if (null == mediaIds || mediaIds.length == 0) {
                this.thirdMidList = null;
                return;
            }

            // The first id is written alone and each later one is preceded by a comma, so there is
            // no trailing separator; {7, 12, 30} gives "7,12,30" and {5} gives "5".
            StringBuilder midStr = new StringBuilder();
            midStr.append(mediaIds[0]);
            for (int i = 1; i < mediaIds.length; i++) {
                midStr.append(",").append(mediaIds[i]);
            }
            this.thirdMidList = midStr.toString();
        }
    }

    /**
     * 批量拉取素材详情
     */
    public static class MediaBatchInfoResponse extends BaseResponse {
        @SerializedName("data")
        public List<MsgEntity.ThirdMediaItem> data;
    }

    public interface MediaBatchInfoCallback {
        void onSuccess(List<MsgEntity.ThirdMediaItem> mediaList);

        void onError(String text, int errorCode);
    }
}
