/*
 * Submits an application for a toy. requestApply sends the toy id and target id to the chumApply
 * path, and the reply is parsed as a ToyApplyResponse. ToyApplyCallback extracts its apply_id and
 * hands it to the caller as a Long.
 */
package com.nd.toy.api.toy;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public class ToyApply extends ErrorMessages {

    public static class ToyApplyRequest extends RequestParams {
        @SerializedName("toy_id")
        public long toyId;
        @SerializedName("target_id")
        public long targetId;

        public ToyApplyRequest(long toyId, long targetId) {
            this.toyId = toyId;
            this.targetId = targetId;
        }
    }

    /**
     * apply_id is the only field read from the reply; Gson leaves it at 0 if the key is missing.
     */
    public static class ToyApplyResponse extends BaseResponse {
        @SerializedName("apply_id")
        public long applyId;
    }

    public ToyApply() {
        super(ApiPaths.chumApply);
    }

    public void requestApply(long toyId, long targetId, ProgressCallback<Long> callback) {
        send(new ToyApplyRequest(toyId, targetId), new ToyApplyCallback(this, callback));
    }

    @Override
    public Class<ToyApplyResponse> getResponseClass() {
        return ToyApplyResponse.class;
    }
}
