package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.RequestParams;
import cn.nd.httpcloud.async.abs.ResponseData;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * The Class ToyOffsetApi.
 */
public class ToyOffsetApi extends ErrorMessages {

    /**
     * Instantiates a new toy offset api.
     */
    public ToyOffsetApi() {
        // Requests here go to the control-play path and are parsed as ToyOffsetResult.
        super(ApiPaths.toyControlPlay);
    }

    /**
     * Gets the toy offset.
     * @param toyId the toy id
     * @param offset the offset
     * @param callback the callback
     */
    public void getToyOffset(long toyId, int offset, final ResultAdapter<ToyOffsetResult> callback) {
        ToyOffsetRequest request = new ToyOffsetRequest(toyId, offset);
        // On success the callback gets the result object itself, not a string.
        send(request, new ToyOffsetListener(this, callback));
    }

    /* (non-Javadoc)
     * @see com.nd.toy.api.album.ErrorMessages#getResponseClass()
     */
    @Override
    public Class<? extends ResponseData> getResponseClass() {
        // The declared type is wider than the rest of the file, but the listener still casts to
        // ToyOffsetResult.
        return ToyOffsetResult.class;
    }

    /**
     * The Class ToyOffsetRequest.
     */
    public static class ToyOffsetRequest extends RequestParams {

        /** The toy id. */
        @SerializedName("toy_id")
        public long toyId;

        /** The offset. */
        @SerializedName("offset")
        public int offset;

        /**
         * Instantiates a new toy offset request.
         * @param toyId the toy id
         * @param offset the offset
         */
        public ToyOffsetRequest(long toyId, int offset) {
            // The offset is sent as given, with no range check.
            this.toyId = toyId;
            this.offset = offset;
        }
    }

    /**
     * The Class ToyOffsetResult.
     */
    public static class ToyOffsetResult extends ResponseData {

    }
}
