/*
 * Deletes one comment from a moment. deleteComment packs both ids into a request, sends it to the
 * momentDeleteComment path through the inherited send, and hands the reply to a
 * CommentDeleteCallback.
 */
package com.nd.toy.api.image;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class CommentDelete extends ErrorMessages {

    public static class CommentDeleteRequest extends RequestParams {
        /**
         * The annotation fixes the JSON key Gson uses for each field, whatever the Java field is
         * called.
         */
        @SerializedName("moment_id")
        public long momentId;
        @SerializedName("comment_id")
        public long commentId;

        public CommentDeleteRequest(long momentId, long commentId) {
            this.momentId = momentId;
            this.commentId = commentId;
        }
    }

    public CommentDelete() {
        super(ApiPaths.momentDeleteComment);
    }

    public void deleteComment(long momentId, long commentId, AsyncCallback callback) {
        send(new CommentDeleteRequest(momentId, commentId), new CommentDeleteCallback(this, callback));
    }

    /**
     * Success carries no data, so an empty body class is declared; CommentDeleteCallback ignores
     * the response object anyway.
     */
    @Override
    public Class<BaseResponse.Empty> getResponseClass() {
        return BaseResponse.Empty.class;
    }
}
