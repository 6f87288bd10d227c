/*
 * Accepts or rejects an application. replyApply converts the boolean decision to 1 or 0 and sends
 * it with the application id and a message id to the chumReply path. The bare outcome is reported
 * through ApplyReplyCallback.
 */
package com.nd.toy.api.toy;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public class ApplyReply extends ErrorMessages {

    public static class ApplyReplyRequest extends RequestParams {
        @SerializedName("apply_id")
        public long applyId;
        @SerializedName("agree")
        public int agree;      /*  1 同意
                                    0 拒绝
                                 */
        @SerializedName("msg_id")
        public long msgId;

        /**
         * agree is stored as given; replyApply passes only 1 or 0, but a direct caller of this
         * constructor could pass any int.
         */
        public ApplyReplyRequest(long applyId, int agree, long msgId) {
            this.applyId = applyId;
            this.agree = agree;
            this.msgId = msgId;
        }
    }

    public ApplyReply() {
        super(ApiPaths.chumReply);
    }

    public void replyApply(long applyId, boolean agree, long msgId, AsyncCallback callback) {
        send(new ApplyReplyRequest(applyId, agree ? 1 : 0, msgId), new ApplyReplyCallback(this, callback));
    }

    @Override
    public Class<BaseResponse.Empty> getResponseClass() {
        return BaseResponse.Empty.class;
    }
}
