/*
 * Fetches the pending applications for a toy. listApplicants sends the toy id to the chumApplyList
 * path. The reply is parsed as an ApplyListResponse holding Applicant records, and
 * ApplyListCallback delivers that list to the caller, never as null.
 */
package com.nd.toy.api.toy;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.List;

public class ApplyList extends ErrorMessages {

    /**
     * One application entry as read from the reply; each field is filled from the snake_case key
     * in its annotation.
     */
    public static class Applicant {
        @SerializedName("toy_id")
        public long toyId;
        @SerializedName("target_id")
        public long targetId;
        @SerializedName("icon")
        public String icon;      // 头像
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("apply_id")
        public long applyId;
        @SerializedName("apply_des")
        public String applyDes;
    }

    public static class ApplyListRequest extends RequestParams {
        @SerializedName("toy_id")
        public long toyId;

        public ApplyListRequest(long toyId) {
            this.toyId = toyId;
        }
    }

    public static class ApplyListResponse extends BaseResponse {
        /**
         * Package-private, so only classes in this package, such as ApplyListCallback, read it
         * directly.
         */
        @SerializedName("data")
        List<Applicant> data;
    }

    public ApplyList() {
        super(ApiPaths.chumApplyList);
    }

    public void listApplicants(long toyId, ProgressCallback<List<Applicant>> callback) {
        send(new ApplyListRequest(toyId), new ApplyListCallback(this, callback));
    }

    @Override
    public Class<ApplyListResponse> getResponseClass() {
        return ApplyListResponse.class;
    }

    @Override
    public boolean isRspDataList() {
        return true;
    }
}
