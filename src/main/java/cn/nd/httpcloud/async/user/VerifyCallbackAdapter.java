package cn.nd.httpcloud.async.user;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestCallback;

/**
 * Adapts RequestCallback to a VerifyCallback. It casts success responses to VerifyResponse and
 * passes errors on unchanged.
 */
class VerifyCallbackAdapter extends RequestCallback {
    final VerifyRequest owner;
    final VerifyRequest.VerifyCallback callback;

    VerifyCallbackAdapter(VerifyRequest o, VerifyRequest.VerifyCallback c) {
        owner = o;
        callback = c;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // If the response is not a VerifyResponse, this cast throws ClassCastException.
        callback.onSuccess((VerifyRequest.VerifyResponse)response);
    }

    @Override
    public void onError(ErrorObject error) {
        callback.onError(error);
    }
}
