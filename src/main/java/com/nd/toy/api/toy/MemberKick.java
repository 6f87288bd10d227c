/*
 * Removes a member from a toy. kickMember sends the toy id and the target member's id to the
 * chumRemove path, and MemberKickCallback reports success or failure without any payload.
 */
package com.nd.toy.api.toy;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public class MemberKick extends ErrorMessages {

    public static class MemberKickRequest extends RequestParams {
        @SerializedName("toy_id")
        public long toyId;
        @SerializedName("target_id")
        public long targetId;

        /**
         * Both ids are longs, so swapping them at the call site still compiles.
         */
        public MemberKickRequest(long toyId, long targetId) {
            this.toyId = toyId;
            this.targetId = targetId;
        }
    }

    public MemberKick() {
        super(ApiPaths.chumRemove);
    }

    public void kickMember(long toyId, long targetId, AsyncCallback callback) {
        send(new MemberKickRequest(toyId, targetId), new MemberKickCallback(this, callback));
    }

    /**
     * The reply has no fields this code reads, hence the empty body class.
     */
    @Override
    public Class<BaseResponse.Empty> getResponseClass() {
        return BaseResponse.Empty.class;
    }
}
