/*
 * Adapts RequestCallback to a BindCodeCallback. It casts success responses to BindCodeResponse and
 * passes errors through as they arrive.
 */
package cn.nd.httpcloud.async.device;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestCallback;

class BindCodeCallbackAdapter extends RequestCallback {
    final BindCodeRequest owner;
    final BindCodeRequest.BindCodeCallback callback;

    BindCodeCallbackAdapter(BindCodeRequest o, BindCodeRequest.BindCodeCallback c) {
        owner = o;
        callback = c;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast throws ClassCastException if the response is not a BindCodeResponse, which is
        // the type BindCodeRequest's getResponseClass names.
        callback.onSuccess((BindCodeRequest.BindCodeResponse)response);
    }

    @Override
    public void onError(ErrorObject error) {
        callback.onError(error);
    }
}
