/*
 * Queries the toyDownloadInfo path with a toy id and reads back two counts, downloading and
 * downloaded. DownloadStatusCallback forwards the whole response to the caller's ResultCallback,
 * so callers read both counts and the code themselves.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultCallback;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public class DownloadStatusRequest extends ErrorMessages {

    public static class DownloadStatusParams extends RequestParams {
        @SerializedName("toy_id")
        public long toyId;

        public DownloadStatusParams(long toyId) {
            this.toyId = toyId;
        }
    }

    /**
     * The two counts are read from the downloading and downloaded keys of the reply.
     */
    public static class DownloadStatusResponse extends BaseResponse {
        @SerializedName("downloading")
        public int downloading;
        @SerializedName("downloaded")
        public int downloaded;
    }

    public DownloadStatusRequest() {
        super(ApiPaths.toyDownloadInfo);
    }

    @Override
    public Class<DownloadStatusResponse> getResponseClass() {
        return DownloadStatusResponse.class;
    }

    /**
     * The listener receives the response object unchanged, so the caller must check its code.
     */
    public void requestDownloadStatus(long toyId, ResultCallback<DownloadStatusResponse> listener) {
        DownloadStatusParams params = new DownloadStatusParams(toyId);

        send(params, new DownloadStatusCallback(this, listener));
    }
}
