/*
 * Asks the server to clear the user's push id under ApiPaths.userClearJPushId, sending an empty
 * request body. The reply is read as the empty Response and handled by ClearPushIdCallback. getUrl
 * is not overridden, so the request goes to the inherited URL.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public class ClearPushIdApi extends ErrorMessages {

    public ClearPushIdApi() {
        super(ApiPaths.userClearJPushId);
    }

    public void clearPushId(final ResultAdapter<String> callback) {
        send(new Request(), new ClearPushIdCallback(this, callback));
    }

    @Override
    public Class<Response> getResponseClass() {
        return Response.class;
    }

    public static class Response extends BaseResponse {

    }

    public static class Request extends BaseRequest {
        public Request() {
        }
    }
}
