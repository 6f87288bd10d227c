/*
 * Lists moments within an optional time window. listMoments packs the two bounds into a
 * MomentListRequest and sends it to the momentQuery path. The reply is parsed as a
 * MomentListResponse, and MomentListCallback hands its data list to the caller.
 */
package com.nd.toy.api.image;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.entity.MomentItem;

import java.util.List;

public final class MomentList extends ErrorMessages {

    public static class MomentListResponse extends BaseResponse {
        @SerializedName("data")
        public List<MomentItem> data;
    }

    public static class MomentListRequest extends RequestParams {
        @SerializedName("min_time")
        public long minTime;
        @SerializedName("max_time")
        public long maxTime;

        /**
         * A negative value for either bound leaves that side of the window open.
         */
        public MomentListRequest(long minTime, long maxTime) {
            this.minTime = minTime;
            this.maxTime = maxTime;
        }

        /**
         * Each negative bound drops its key before sending. For example, listMoments(-1, 5000)
         * sends max_time 5000 but no min_time, and listMoments(-1, -1) sends neither time key.
         * Zero is kept and sent as a real bound.
         */
        @Override
        public String toJson() {
            com.google.gson.JsonObject content = toJsonTree();
            if (minTime < 0) {
                content.remove("min_time");
            }
            if (maxTime < 0) {
                content.remove("max_time");
            }
            return content.toString();
        }
    }

    public MomentList() {
        super(ApiPaths.momentQuery);
    }

    public void listMoments(long minTime, long maxTime,  ProgressCallback<List<MomentItem>> callback) {
        send(new MomentListRequest(minTime, maxTime), new MomentListCallback(this, callback));
    }

    @Override
    public Class<MomentListResponse> getResponseClass() {
        return MomentListResponse.class;
    }

    @Override
    public boolean isRspDataList() {
        return true;
    }
}
