package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.RequestParams;
import cn.nd.httpcloud.async.abs.ResponseData;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * The Class ToyPropertyApi.
 */
public final class ToyPropertyApi extends ErrorMessages {

    /**
     * Instantiates a new toy property api.
     */
    public ToyPropertyApi() {
        // Requests here go to the change-setting path and are parsed as ToyPropertyResult.
        super(ApiPaths.toyChangeSetting);
    }

    /**
     * Sets the toy property.
     * @param toyId the toy id
     * @param key the key
     * @param value the value
     * @param callback the callback
     */
    public void setToyProperty(long toyId, String key, String value, final ResultAdapter<String> callback) {
        ToyPropertyRequest request = new ToyPropertyRequest(toyId, key, value);
        // One key/value pair per call; on success the callback gets the fixed string "suc".
        send(request, new ToyPropertyListener(this, callback));
    }

    /* (non-Javadoc)
     * @see com.nd.toy.api.album.ErrorMessages#getResponseClass()
     */
    @Override
    public Class<ToyPropertyResult> getResponseClass() {
        // The result holds nothing beyond what ResponseData gives, so only the code is read.
        return ToyPropertyResult.class;
    }

    /**
     * The Class ToyPropertyRequest.
     */
    public static class ToyPropertyRequest extends RequestParams {

        /** The toy id. */
        @SerializedName("toy_id")
        public long toyId;

        /** The key. */
        @SerializedName("key")
        public String key;

        /** The value. */
        @SerializedName("value")
        public String value;

        /**
         * Instantiates a new toy property request.
         * @param toyId the toy id
         * @param key the key
         * @param value the value
         */
        public ToyPropertyRequest(long toyId, String key, String value) {
            // key and value are sent as given, with no empty or null check.
            this.toyId = toyId;
            this.key = key;
            this.value = value;
        }
    }

    /**
     * The Class ToyPropertyResult.
     */
    public static class ToyPropertyResult extends ResponseData {

    }
}
