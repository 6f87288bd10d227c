/*
 * Adapts RequestCallback to a RegisterCallback. Success responses are cast to RegisterResponse and
 * passed on, and errors go through unchanged.
 */
package cn.nd.httpcloud.async.user;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestCallback;

class RegisterCallbackAdapter extends RequestCallback {
    final RegisterRequest owner;
    final RegisterRequest.RegisterCallback callback;

    RegisterCallbackAdapter(RegisterRequest o, RegisterRequest.RegisterCallback c) {
        owner = o;
        callback = c;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast relies on the response being a RegisterResponse; any other subtype throws
        // ClassCastException.
        callback.onSuccess((RegisterRequest.RegisterResponse)response);
    }

    @Override
    public void onError(ErrorObject error) {
        callback.onError(error);
    }

}
