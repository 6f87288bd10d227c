/*
 * Adapts RequestCallback to a LogoutCallback. It casts a success response to LogoutResponse and
 * forwards errors as they arrive.
 */
package cn.nd.httpcloud.async.user;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestCallback;

class LogoutCallbackAdapter extends RequestCallback {
    final LogoutRequest owner;
    final LogoutRequest.LogoutCallback callback;

    LogoutCallbackAdapter(LogoutRequest o, LogoutRequest.LogoutCallback c) {
        owner = o;
        callback = c;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Any response other than a LogoutResponse makes this cast throw ClassCastException.
        callback.onSuccess((LogoutRequest.LogoutResponse)response);
    }

    @Override
    public void onError(ErrorObject error) {
        callback.onError(error);
    }
}
