/*
 * Sends a toy_id and fm_id pair to the path in ApiPaths.fmCancel, named in full here rather than
 * imported, and reports the outcome through AttachCallback.
 */
package com.nd.toy.api.interaction;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;

public class ToyFmAttachApi extends ErrorMessages {

    public ToyFmAttachApi() {
        super(com.nd.toy.api.album.ApiPaths.fmCancel);
    }

    /**
     * Each call builds its own request and AttachCallback. Both ids are sent unchecked.
     */
    public void attach(long fmId, long toyId, ResultAdapter<String> callback) {
        send(new AttachRequest(fmId, toyId), new AttachCallback(this, callback));
    }

    @Override
    public Class<AttachResponse> getResponseClass() {
        return AttachResponse.class;
    }

    public static class AttachRequest extends BaseRequest {
        @SerializedName("toy_id")
        public long toyId;

        @SerializedName("fm_id")
        public long fmId;

        /**
         * Parameters come in the order fmId, toyId, as in attach. Both are longs, so a swapped
         * call still compiles.
         */
        public AttachRequest(long fmId, long toyId) {
            this.toyId = toyId;
            this.fmId = fmId;
        }
    }

    public static class AttachResponse extends BaseResponse {
    }


}
