/*
 * Fetches a feed list starting from a flush id. fetchFlushList builds a FlushRequest with the id
 * and row count and sends it with a FlushCallback. The reply is parsed into FlushResponse, which
 * carries a flush id, an is_end flag and the feed items.
 */
package com.nd.toy.api.friend;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.List;

public class FlushApi extends ErrorMessages {

    public FlushApi() {
        super(ApiPaths.findQuery);
    }

    /**
     * Has the same three serialized fields as FlushResponse, but as a plain holder that does not
     * extend BaseResponse.
     */
    public static class FlushData {
        @SerializedName("flush_id")
        public long flushId;
        @SerializedName("is_end")
        public int isEnd;
        @SerializedName("dataList")
        public List<MsgEntity.FeedItem> dataList;
    }

    public static class FlushRequest extends BaseRequest {
        @SerializedName("flush_id")
        public long flushId;
        @SerializedName("rows")
        public int rows;

        public FlushRequest(long flushId, int rows) {
            this.flushId = flushId;
            this.rows = rows;
        }
    }

    /**
     * is_end arrives as an int, not a boolean, so callers must compare it numerically.
     */
    public static class FlushResponse extends BaseResponse {

        @SerializedName("flush_id")
        public long flushId;
        @SerializedName("is_end")
        public int isEnd;
        @SerializedName("dataList")
        public List<MsgEntity.FeedItem> dataList;
    }

    public void fetchFlushList(long flushId, int rows, ProgressCallback<FlushResponse> callback) {
        FlushRequest request = new FlushRequest(flushId, rows);
        send(request, new FlushCallback(this, callback));
    }

    /**
     * FlushCallback casts the parsed reply to FlushResponse, so this must name the same class.
     */
    @Override
    public Class<FlushResponse> getResponseClass() {
        return FlushResponse.class;
    }
}
