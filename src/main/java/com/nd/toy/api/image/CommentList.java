/*
 * Fetches one page of comments on a moment. listComments sends the moment id and page number to
 * the momentQueryComment path. The reply is parsed as a CommentListResponse whose data field holds
 * the comment list, and it is delivered through a CommentListCallback.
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

public final class CommentList extends ErrorMessages {

    public static class CommentListRequest extends RequestParams {
        @SerializedName("moment_id")
        public long momentId;
        /**
         * The page number is passed through unchanged; no range check happens here.
         */
        @SerializedName("page")
        public int page;

        public CommentListRequest(long momentId, int page) {
            this.momentId = momentId;
            this.page = page;
        }
    }

    /**
     * Wraps the comment list under the "data" key; Gson leaves the field null if the key is
     * absent.
     */
    public static class CommentListResponse extends BaseResponse {
        @SerializedName("data")
        public List<MomentItem.MomentComment> data;
    }

    public CommentList() {
        super(ApiPaths.momentQueryComment);
    }

    public void listComments(long momentId, int page, ProgressCallback<List<MomentItem.MomentComment>> callback) {
        send(new CommentListRequest(momentId, page), new CommentListCallback(this, callback));
    }

    @Override
    public Class<CommentListResponse> getResponseClass() {
        return CommentListResponse.class;
    }

    /**
     * Reports that this call's payload is a list, unlike the single-object replies of MomentGet or
     * CommentPost.
     */
    @Override
    public boolean isRspDataList() {
        return true;
    }
}
