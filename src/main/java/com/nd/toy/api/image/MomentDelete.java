/*
 * Deletes a moment by id. deleteMoment wraps the id in a MomentDeleteRequest, sends it to the
 * momentDelete path, and reports bare success or failure through a MomentDeleteCallback.
 */
package com.nd.toy.api.image;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class MomentDelete extends ErrorMessages {

    public static class MomentDeleteRequest extends RequestParams {
        @SerializedName("moment_id")
        public long momentId;

        public MomentDeleteRequest(long momentId) {
            this.momentId = momentId;
        }
    }

    public MomentDelete() {
        super(ApiPaths.momentDelete);
    }

    public void deleteMoment(long momentId, AsyncCallback callback) {
        send(new MomentDeleteRequest(momentId), new MomentDeleteCallback(this, callback));
    }

    /**
     * No fields are read from the reply, so an empty body class is enough.
     */
    @Override
    public Class<BaseResponse.Empty> getResponseClass() {
        return BaseResponse.Empty.class;
    }
}
