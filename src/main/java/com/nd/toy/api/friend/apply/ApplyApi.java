/*
 * Sends a single apply_id to the findAgreeActive path. applyFriend wraps the id in an
 * ApplyRequest, sends it with an ApplyCallback and expects an empty response. The caller therefore
 * learns only whether the call succeeded.
 */
package com.nd.toy.api.friend.apply;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public class ApplyApi extends ErrorMessages {

    public ApplyApi() {
        super(ApiPaths.findAgreeActive);
    }

    public static class ApplyRequest extends BaseRequest {

        public ApplyRequest(long applyId) {
            this.applyId = applyId;
        }
        /**
         * Although declared after the constructor, it is serialized under the name apply_id
         * whatever the field order.
         */
        @SerializedName("apply_id")
        public long applyId;
    }

    public void applyFriend(long applyId, AsyncCallback callback) {
        ApplyRequest request = new ApplyRequest(applyId);
        send(request, new ApplyCallback(this, callback));
    }

    @Override
    public Class<BaseResponse.EmptyResponse> getResponseClass() {
        return BaseResponse.EmptyResponse.class;
    }
}
