/*
 * Asks ApiPaths.mailUnreadCount for a count, optionally limited to a time range, and reports it as
 * an Integer. countAll delegates to countInRange with both bounds zero. countInRange picks the
 * request body and sends it with a TimeRangeCountCallback.
 */
package com.nd.toy.api.favorite;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class TimeRangeCountApi extends ErrorMessages {
    public TimeRangeCountApi() {
        super(ApiPaths.mailUnreadCount);
    }

    public void countAll(ResultAdapter<Integer> resultAdapter) {
        countInRange(0, 0, resultAdapter);
    }

    // With no time range given, an empty request is sent.
    public void countInRange(long minTime, long maxTime, ResultAdapter<Integer> resultAdapter) {
        // Only the pair (0, 0) picks the empty request. For example, (0, 500) still sends a
        // TimeRangeCountRequest with min_time 0 and max_time 500. The bounds are neither ordered
        // nor checked.
        send(minTime == 0 && maxTime == 0 ? new BaseRequest.EmptyRequest() : new TimeRangeCountRequest(minTime, maxTime),
                new TimeRangeCountCallback(this, resultAdapter));
    }

    @Override
    public Class<TimeRangeCountResponse> getResponseClass() {
        return TimeRangeCountResponse.class;
    }

    public static class TimeRangeCountRequest extends BaseRequest {
        @SerializedName("min_time")
        public long minTime;
        @SerializedName("max_time")
        public long maxTime;

        public TimeRangeCountRequest(long minTime, long maxTime) {
            this.minTime = minTime;
            this.maxTime = maxTime;
        }
    }

    public static class TimeRangeCountResponse extends BaseResponse {
        @SerializedName("count")
        public int count;
    }
}
