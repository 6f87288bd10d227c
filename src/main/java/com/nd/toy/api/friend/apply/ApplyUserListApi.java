/*
 * Loads the users who applied under one find_id. fetchApplyUsers sends an ApplyUserListRequest
 * with an ApplyUserListCallback, and the reply is parsed into ApplyUserListResponse. The callback
 * then unwraps the data list, so the caller receives a List of ApplyUser rather than the response
 * object.
 */
package com.nd.toy.api.friend.apply;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.List;

public class ApplyUserListApi extends ErrorMessages {

    public ApplyUserListApi() {
        super(ApiPaths.findApplyList);
    }

    public static class ApplyUserListResponse extends BaseResponse {

        @SerializedName("data")
        public List<MsgEntity.ApplyUser> data;
    }

    public static class ApplyUserListRequest extends BaseRequest {
        @SerializedName("find_id")
        public long findId;

        public ApplyUserListRequest(long findId) {
            this.findId = findId;
        }
    }

    public void fetchApplyUsers(long findId, ProgressCallback<List<MsgEntity.ApplyUser>> callback) {
        ApplyUserListRequest request = new ApplyUserListRequest(findId);
        send(request, new ApplyUserListCallback(this, callback));
    }

    /**
     * Returning true flags the reply as list data to the inherited parsing, which matches the
     * List-typed data field of ApplyUserListResponse.
     */
    @Override
    public boolean isRspDataList() {
        return true;
    }

    @Override
    public Class<ApplyUserListResponse> getResponseClass() {
        return ApplyUserListResponse.class;
    }

}
