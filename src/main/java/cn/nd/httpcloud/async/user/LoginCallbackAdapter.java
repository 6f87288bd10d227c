/*
 * Adapts RequestCallback to a LoginCallback. Success responses are cast to LoginResponse and
 * handed on, and errors are forwarded unchanged.
 */
package cn.nd.httpcloud.async.user;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestCallback;

class LoginCallbackAdapter extends RequestCallback {
    final LoginRequest owner;
    final LoginRequest.LoginCallback callback;

    LoginCallbackAdapter(LoginRequest o, LoginRequest.LoginCallback c) {
        owner = o;
        callback = c;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Throws ClassCastException if the response is any type other than LoginResponse.
        callback.onSuccess((LoginRequest.LoginResponse)response);
    }

    @Override
    public void onError(ErrorObject error) {
        callback.onError(error);
    }

}
