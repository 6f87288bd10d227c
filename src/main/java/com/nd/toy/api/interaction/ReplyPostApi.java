/*
 * Posts the text content for one media_id to ApiPaths.fmReply and reports the outcome through
 * ReplyPostCallback, which casts the reply to ReplyPostResponse.
 */
package com.nd.toy.api.interaction;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * Posts a reply on a media item
 */
public class ReplyPostApi extends ErrorMessages {

    public ReplyPostApi() {
        super(ApiPaths.fmReply);
    }

    /**
     * content is sent as given, including null or empty text. Nothing here checks its length.
     */
    public void postReply(long mediaId, String content, ResultAdapter<String> callback) {
        send(new ReplyPostRequest(mediaId, content), new ReplyPostCallback(this, callback));
    }

    @Override
    public Class<ReplyPostResponse> getResponseClass() {
        return ReplyPostResponse.class;
    }

    public static class ReplyPostRequest extends BaseRequest {
        @SerializedName("media_id")
        public long mediaId;

        @SerializedName("content")
        public String content;

        public ReplyPostRequest(long mediaId, String content) {
            this.mediaId = mediaId;
            this.content = content;
        }
    }

    /**
     * replyId is the reply_id from the reply, read as a long, and stays 0 when that key is absent.
     */
    public static class ReplyPostResponse extends BaseResponse {
        @SerializedName("reply_id")
        public long replyId;
    }

}
