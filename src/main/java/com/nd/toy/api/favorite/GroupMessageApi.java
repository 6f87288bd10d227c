/*
 * Sends a message to a group through ApiPaths.mailSend and reports the server's send time. The
 * group id, URL, duration, mail type and text content go into one GroupMessageRequest. That
 * request is sent with a GroupMessageCallback bound to the caller's adapter, which unwraps the
 * send time from GroupMessageResponse.
 */
package com.nd.toy.api.favorite;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class GroupMessageApi extends ErrorMessages {
    public GroupMessageApi() {
        super(ApiPaths.mailSend);
    }

    /**
     * No argument is checked here; each value is passed to the request as given.
     */
    public void sendGroupMessage(long groupId, String url, int duration, int mailType,
                                 String content, ResultAdapter<Long> resultAdapter) {
        send(new GroupMessageRequest(groupId, url, duration, mailType, content),
                new GroupMessageCallback(this, resultAdapter));
    }

    @Override
    public Class<GroupMessageResponse> getResponseClass() {
        return GroupMessageResponse.class;
    }

    public static class GroupMessageRequest extends BaseRequest {
        @SerializedName("group_id")
        public long groupId;
        @SerializedName("url")
        public String url;
        @SerializedName("duration")
        public int duration;
        @SerializedName("mail_type")
        public int mailType;
        @SerializedName("content")
        public String content;

        public GroupMessageRequest(long groupId, String url, int duration, int mailType, String content) {
            this.groupId = groupId;
            this.url = url;
            this.duration = duration;
            this.content = content;
            this.mailType = mailType;
        }

        /**
         * Returns false, while every other request in this package keeps the answer inherited from
         * BaseRequest.
         */
        @Override
        public boolean isRetryable() {
            return false;
        }
    }

    public static class GroupMessageResponse extends BaseResponse {
        /**
         * Gson reads this from send_time; it stays 0 if the reply lacks that key.
         */
        @SerializedName("send_time")
        public long sendTime;
    }
}
