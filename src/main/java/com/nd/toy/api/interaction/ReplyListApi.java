/*
 * Requests one page of replies for a media_id from ApiPaths.fmPageReply and hands the reply to
 * ReplyListCallback. A new request and handler are built for each call, and the callback casts the
 * reply to ReplyListResponse.
 */
package com.nd.toy.api.interaction;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

/**
 * Fetches a paginated list of replies for a media item
 */
public class ReplyListApi extends ErrorMessages {

    public ReplyListApi() {
        super(ApiPaths.fmPageReply);
    }

    /**
     * mediaId, page and rows are all forwarded unchecked. Zero or negative values reach the server
     * as they are.
     */
    public void fetchReplies(long mediaId, int page, int rows, ResultAdapter<ReplyListResponse> callback) {
        send(new ReplyListRequest(mediaId, page, rows), new ReplyListCallback(this, callback));
    }

    @Override
    public Class<ReplyListResponse> getResponseClass() {
        return ReplyListResponse.class;
    }

    public static class ReplyListRequest extends BaseRequest {
        @SerializedName("media_id")
        public long mediaId;

        @SerializedName("page")
        public int page;

        @SerializedName("rows")
        public int rows;

        public ReplyListRequest(long mediaId, int page, int rows) {
            this.mediaId = mediaId;
            this.page = page;
            this.rows = rows;
        }
    }

    /**
     * page and count are read as sent. replys stays null when the reply lacks that key, and the
     * key is spelled replys on the wire.
     */
    public static class ReplyListResponse extends BaseResponse {

        @SerializedName("page")
        public int page;

        @SerializedName("count")
        public int count;

        @SerializedName("replys")
        public ArrayList<MsgEntity.ReplyInfo> replys;
    }

}
