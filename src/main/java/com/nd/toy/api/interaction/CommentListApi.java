/*
 * Sends a paged request with fm_id, page and rows to the path in ApiPaths.fmDetail and hands the
 * reply to a CommentListCallback. fetchComments builds a new request and handler for each call,
 * and the inherited send does the transport. getResponseClass names CommentListResponse, the same
 * type the callback casts the reply to.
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
 * Fetches a page of contents for an FM channel
 */
public class CommentListApi extends ErrorMessages {

    public CommentListApi() {
        super(ApiPaths.fmDetail);
    }

    /**
     * page and rows are passed through unchecked. Nothing here bounds them or rejects zero or
     * negative values.
     */
    public void fetchComments(long fmId, int page, int rows, ResultAdapter<CommentListResponse> callback) {
        send(new CommentListRequest(fmId, page, rows), new CommentListCallback(this, callback));
    }

    @Override
    public Class<CommentListResponse> getResponseClass() {
        return CommentListResponse.class;
    }

    public static class CommentListRequest extends BaseRequest {
        @SerializedName("page")
        public int page;

        @SerializedName("rows")
        public int rows;

        @SerializedName("fm_id")
        public long fmId;

        public CommentListRequest(long fmId, int page, int rows) {
            this.page = page;
            this.rows = rows;
            this.fmId = fmId;
        }
    }

    /**
     * page and count are taken from the reply as sent. contents stays null when the reply has no
     * contents key, and it still counts as a success.
     */
    public static class CommentListResponse extends BaseResponse {
        @SerializedName("page")
        public int page;

        @SerializedName("count")
        public int count;

        @SerializedName("contents")
        public ArrayList<MsgEntity.FmProgram> contents;
    }

}
