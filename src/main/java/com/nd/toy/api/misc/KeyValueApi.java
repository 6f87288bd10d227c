/*
 * Saves one setting as a key and value pair by posting to ApiPaths.changeUserSetting. saveKeyValue
 * wraps the pair in a KeyValueRequest, serialized under the keys "key" and "value". It passes the
 * request to the inherited send with a KeyValueCallback, which reports to a plain AsyncCallback
 * rather than a ResultAdapter.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * Sends a key-value pair to the server.
 *
 */
public final class KeyValueApi extends ErrorMessages {

    public KeyValueApi() {
        super(ApiPaths.changeUserSetting);
    }

    public void saveKeyValue(String key, String value,
                             AsyncCallback callback) {
        KeyValueRequest request = new KeyValueRequest(key, value);
        send(request, new KeyValueCallback(this, callback));
    }

    /**
     * KeyValueResponse has no fields of its own, and KeyValueCallback never reads the result.
     */
    @Override
    public Class<KeyValueResponse> getResponseClass() {
        return KeyValueResponse.class;
    }

    public static class KeyValueRequest extends BaseRequest {
        @SerializedName("key")
        public String key;

        @SerializedName("value")
        public String value;

        public KeyValueRequest(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public static class KeyValueResponse extends BaseResponse {
    }
}
