/*
 * Fetches one page of praise statistics from ApiPaths.mailGreetingPraiseTotal. fetchPraiseStats
 * sends the page number and row count in a PraiseStatsRequest with a PraiseStatsCallback. The
 * adapter then receives the whole PraiseStatsResponse rather than a single value.
 */
package com.nd.toy.api.favorite;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class PraiseStatsApi extends ErrorMessages {
    public PraiseStatsApi() {
        super(ApiPaths.mailGreetingPraiseTotal);
    }

    /**
     * page and rows are not checked or clamped; they go to the server as given.
     */
    public void fetchPraiseStats(int page, int rows, ResultAdapter<PraiseStatsResponse> onResponse) {
        send(new PraiseStatsRequest(page,rows),
                new PraiseStatsCallback(this, onResponse));
    }

    @Override
    public Class<PraiseStatsResponse> getResponseClass() {
        return PraiseStatsResponse.class;
    }

    public static class PraiseStatsRequest extends BaseRequest {
        @SerializedName("page")
        public int page;
        @SerializedName("rows")
        public int rows;

        public PraiseStatsRequest(int page, int rows) {
            this.page = page;
            this.rows = rows;
        }
    }

    /**
     * Gson sets each int from its snake_case key; a key missing from the reply leaves that field
     * at 0.
     */
    public static class PraiseStatsResponse extends BaseResponse {
        @SerializedName("total")
        public int total;
        @SerializedName("count")
        public int count;
        @SerializedName("send_praise")
        public int sendPraise;
        @SerializedName("send_greeting")
        public int sendGreeting;
    }
}
