/*
 * Adapts the generic RequestCallback to an AuthCodeCallback. A success response is cast to
 * AuthCodeResponse and passed on, and an error is forwarded unchanged.
 */
package cn.nd.httpcloud.async.device;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestCallback;

class AuthCodeCallbackAdapter extends RequestCallback {
    final AuthCodeRequest owner;
    final AuthCodeRequest.AuthCodeCallback callback;

    AuthCodeCallbackAdapter(AuthCodeRequest o, AuthCodeRequest.AuthCodeCallback c) {
        owner = o;
        callback = c;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast relies on the response being an AuthCodeResponse; any other BaseResponse
        // subtype throws ClassCastException here.
        callback.onSuccess((AuthCodeRequest.AuthCodeResponse)response);
    }

    @Override
    public void onError(ErrorObject error) {
        callback.onError(error);
    }
}
