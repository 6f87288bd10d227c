package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.RequestParams;
import cn.nd.httpcloud.async.abs.ResponseData;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * The Class ToyDetailApi.
 */
public class ToyDetailApi extends ErrorMessages {

    /**
     * Instantiates a new toy detail api.
     */
    public ToyDetailApi() {
        // This class uses the toyDelete path even though its methods are named for detail.
        super(ApiPaths.toyDelete);
    }

    /**
     * Gets the toy detail.
     * @param toyId the toy id
     * @param callback the callback
     */
    public void getToyDetail(long toyId, final ResultAdapter<String> callback) {
        ToyDetailRequest request = new ToyDetailRequest(toyId);
        // ActionHandler takes this object and the callback and handles the reply.
        send(request, new ActionHandler(this, callback));
    }

    /* (non-Javadoc)
     * @see com.nd.toy.api.album.ErrorMessages#getResponseClass()
     */
    @Override
    public Class<ToyDetailResult> getResponseClass() {
        // The result holds nothing beyond what ResponseData gives.
        return ToyDetailResult.class;
    }

    /**
     * The Class ToyDetailRequest.
     */
    public static class ToyDetailRequest extends RequestParams {

        /** The toy id. */
        @SerializedName("toy_id")
        public long toyId;

        /**
         * Instantiates a new toy detail request.
         * @param toyId the toy id
         */
        public ToyDetailRequest(long toyId) {
            // Only toy_id is sent.
            this.toyId = toyId;
        }
    }

    /**
     * The Class ToyDetailResult.
     */
    public static class ToyDetailResult extends ResponseData {

    }
}
