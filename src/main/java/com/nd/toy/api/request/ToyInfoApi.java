/*
 * Fetches the record at the toyStat path for one toy and reads it into ToyInfo. Unlike the
 * ErrorMessages-based request classes in this package, it extends CloudRequest directly.
 * requestInfo sends a single toy_id field with a ToyInfoHandler, and fetch is a shortcut that
 * builds a fresh ToyInfoApi for each call.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.CloudRequest;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.entity.ToyInfo;

public class ToyInfoApi extends CloudRequest {

    public ToyInfoApi() {
        super(ApiPaths.toyStat);
    }

    @Override
    public Class<ToyInfo> getResponseClass() {
        return ToyInfo.class;
    }

    /**
     * Each call creates its own ToyInfoApi, so no request object is shared between calls.
     */
    public static void fetch(long toyId, ToyInfoCallback callback) {

        new ToyInfoApi().requestInfo(toyId, callback);
    }

    public void requestInfo(long toyId, ToyInfoCallback callback) {
        ToyInfoRequest request = new ToyInfoRequest(toyId);
        send(request, new ToyInfoHandler(this, callback));
    }

    public static class ToyInfoRequest extends RequestParams {
        @SerializedName("toy_id")
        public long toyId;

        public ToyInfoRequest(long toyId) {
            this.toyId = toyId;
        }
    }

    public interface ToyInfoCallback {
        void onSuccess(ToyInfo toyInfo);

        void onError(String errorInfo, int errorCode);
    }

}
