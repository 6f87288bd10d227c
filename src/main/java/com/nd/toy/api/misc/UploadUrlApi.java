/*
 * Asks the server at ToyConfig.serverUrl, under ApiPaths.wsLogin, for a URL and reports it through
 * UploadUrlCallback. The request body is empty, and "url" is the only field read from the reply.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public class UploadUrlApi extends ErrorMessages {

    public UploadUrlApi() {
        super(ApiPaths.wsLogin);
    }

    @Override
    protected String getUrl() {
        return ToyConfig.serverUrl;
    }

    /**
     * Each call builds a new empty Request.
     */
    public void fetchUploadUrl(final ResultAdapter<String> callback) {
        send(new Request(), new UploadUrlCallback(this, callback));
    }

    @Override
    public Class<Response> getResponseClass() {
        return Response.class;
    }

    public static class Response extends BaseResponse {

        @SerializedName("url")
        public String url;
    }

    public static class Request extends BaseRequest {
        public Request() {
        }
    }
}
