/*
 * Sends a request to the findQuitActive path and expects no data back. acceptApply hands the given
 * ActivityDetail object itself to send, paired with an ApplyAcceptCallback. Because
 * getResponseClass names an EmptyResponse, only success or failure reaches the caller.
 */
package com.nd.toy.api.friend.apply;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public class ApplyAcceptApi extends ErrorMessages {

    public ApplyAcceptApi() {
        super(ApiPaths.findQuitActive);
    }

    public static class ApplyAcceptRequest extends BaseRequest {

        public ApplyAcceptRequest(long findId) {
            this.findId = findId;
        }
        @SerializedName("find_id")
        public long findId;
    }

    public void acceptApply(MsgEntity.ActivityDetail activity, AsyncCallback callback) {
        send(activity, new ApplyAcceptCallback(this, callback));
    }

    @Override
    public Class<BaseResponse.EmptyResponse> getResponseClass() {
        return BaseResponse.EmptyResponse.class;
    }
}
