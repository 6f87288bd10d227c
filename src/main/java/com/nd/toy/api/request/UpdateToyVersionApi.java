package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.RequestParams;
import cn.nd.httpcloud.async.abs.ResponseData;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * The Class UpdateToyVersionApi.
 */
public class UpdateToyVersionApi extends ErrorMessages {

    /**
     * Instantiates a new update toy version api.
     */
    public UpdateToyVersionApi() {
        // Requests from this class go to the upgrade path; the reply is parsed as
        // UpdateToyVersionResult.
        super(ApiPaths.toyUpgrade);
    }

    /**
     * Update toy version.
     * @param toyId the toy id
     * @param version the version
     * @param callback the callback
     */
    public void updateToyVersion(long toyId, String version, final ResultAdapter<String> callback) {
        UpdateToyVersionRequest req = new UpdateToyVersionRequest(toyId, version);
        // On success the callback receives the fixed string "suc", not any data from the server.
        send(req, new UpdateToyVersionListener(this, callback));
    }

    /* (non-Javadoc)
     * @see com.nd.toy.api.album.ErrorMessages#getResponseClass()
     */
    @Override
    public Class<UpdateToyVersionResult> getResponseClass() {
        // The result carries no fields of its own, only what ResponseData holds, such as code.
        return UpdateToyVersionResult.class;
    }

    /**
     * The Class UpdateToyVersionRequest.
     */
    public static class UpdateToyVersionRequest extends RequestParams {

        /** The toy id. */
        @SerializedName("toy_id")
        public long toyId;

        /** The version. */
        @SerializedName("version")
        public String version;

        /**
         * Instantiates a new update toy version request.
         * @param toyId the toy id
         * @param version the version
         */
        public UpdateToyVersionRequest(long toyId, String version) {
            // The version string is sent as given; there is no validate override, so a null
            // version is not filtered here.
            this.toyId = toyId;
            this.version = version;
        }
    }

    /**
     * The Class UpdateToyVersionResult.
     */
    public static class UpdateToyVersionResult extends ResponseData {

    }
}
