/*
 * Posts a comment on a moment, optionally as a reply to another user. postComment builds a
 * CommentPostRequest and sends it to the momentComment path. The reply is parsed straight into a
 * MomentComment, which CommentPostCallback hands to the caller.
 */
package com.nd.toy.api.image;

import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.entity.MomentItem;

public final class CommentPost extends ErrorMessages {


    public static class CommentPostRequest extends RequestParams {
        @SerializedName("moment_id")
        public long momentId;
        @SerializedName("user_id")
        public long userId;
        @SerializedName("text")
        public String text;
        @SerializedName("reply_user_id")
        public long replyUserId;

        /**
         * The parameter order puts replyUserId before text, unlike the field order, so callers
         * must follow the constructor and not the fields.
         */
        public CommentPostRequest(long momentId, long userId, long replyUserId,  String text) {
            this.momentId = momentId;
            this.userId = userId;
            this.text = text;
            this.replyUserId = replyUserId;
        }

        /**
         * The reply target is optional on the wire. A replyUserId of 0 or below removes the
         * "reply_user_id" key from the tree, so replyUserId = 0 sends no reply key, while 42 sends
         * "reply_user_id": 42.
         */
        @Override
        public String toJson() {
            com.google.gson.JsonObject content = toJsonTree();
            if (replyUserId <= 0) {
                content.remove("reply_user_id");
            }
            return content.toString();
        }
    }

    public CommentPost() {
        super(ApiPaths.momentComment);
    }

    public void postComment(long momentId, long userId, long replyUserId, String text, ProgressCallback<MomentItem.MomentComment> callback) {
        send(new CommentPostRequest(momentId, userId, replyUserId, text), new CommentPostCallback(this, callback));
    }

    @Override
    public Class<MomentItem.MomentComment> getResponseClass() {
        return MomentItem.MomentComment.class;
    }
}
