/*
 * Accepts or rejects an application to join a group. reviewGroupApply sends the application ID,
 * the agree value and the related message ID in a GroupApplyReviewRequest. It pairs the request
 * with a GroupApplyReviewCallback, which reports "suc" on code 0.
 */
package com.nd.toy.api.group;

import cn.nd.httpcloud.async.abs.Request;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * 处理群组申请
 */
public final class GroupApplyReview extends ErrorMessages {
    public GroupApplyReview() {
        super(ApiPaths.groupProcessApply);
    }

    /**
     * 处理群组申请
     * @param applyId   申请 ID
     * @param agree     是否同意
     * @param msgId     消息ID
     * @param callback  返回成功或者失败
     */
    public void reviewGroupApply(String applyId, int agree,  long msgId, ResultAdapter<String> callback) {
        // agree is passed as an int with no range check here; the three values are stored in the
        // request in the order given.
        send(new GroupApplyReviewRequest(applyId, agree, msgId), new GroupApplyReviewCallback(this, callback));
    }

    @Override
    public Class<GroupApplyReviewResponse> getResponseClass() {
        return GroupApplyReviewResponse.class;
    }

    public static class GroupApplyReviewRequest extends Request {

        /**
         * 申请 ID
         */
        @SerializedName("apply_id")
        public String applyId;

        /**
         * 是否同意
         */
        @SerializedName("agree")
        public int agree;

        /**
         * 消息ID
         */
        @SerializedName("msg_id")
        public long msgId;

        public GroupApplyReviewRequest(String applyId, int agree, long msgId) {
            this.applyId = applyId;
            this.agree = agree;
            this.msgId = msgId;
        }
    }

    /**
     * 处理申请返回值
     */
    public static class GroupApplyReviewResponse extends BaseResponse {
    }
    
    
}
