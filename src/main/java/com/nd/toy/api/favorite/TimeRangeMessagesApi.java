/*
 * Queries ApiPaths.mailQuery for mail details between two times and returns them as a list.
 * queryMessagesInRange sends both bounds in a TimeRangeMessagesRequest with a
 * TimeRangeMessagesCallback. isRspDataList returning true goes with TimeRangeMessagesResponse,
 * whose data field holds the list.
 */
package com.nd.toy.api.favorite;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

public final class TimeRangeMessagesApi extends ErrorMessages {
    public TimeRangeMessagesApi() {
        super(ApiPaths.mailQuery);
    }

    /**
     * The reply's data is a list, read into the response's "data" field.
     */
    @Override
    public boolean isRspDataList() {
        return true;
    }

    /**
     * Unlike TimeRangeCountApi.countInRange, zero bounds get no special case here: (0, 0) is still
     * sent as min_time 0 and max_time 0.
     */
    public void queryMessagesInRange(long minTime, long maxTime, ResultAdapter<ArrayList<MsgEntity.MailDetail>> resultAdapter) {
        send(new TimeRangeMessagesRequest(minTime, maxTime),
                new TimeRangeMessagesCallback(this, resultAdapter));
    }

    @Override
    public Class<TimeRangeMessagesResponse> getResponseClass() {
        return TimeRangeMessagesResponse.class;
    }

    public static class TimeRangeMessagesRequest extends BaseRequest {
        @SerializedName("min_time")
        public long minTime;
        @SerializedName("max_time")
        public long maxTime;

        public TimeRangeMessagesRequest(long minTime, long maxTime) {
            this.minTime = minTime;
            this.maxTime = maxTime;
        }
    }

    public static class TimeRangeMessagesResponse extends BaseResponse {
        /**
         * Gson leaves this null if the reply has no data key, and the callback then passes null to
         * the adapter.
         */
        @SerializedName("data")
        public ArrayList<MsgEntity.MailDetail> data;
    }
}
