/*
 * Adapts RequestCallback to a UrlCallback. It unwraps the response so the caller receives only the
 * url string, and forwards errors unchanged.
 */
package cn.nd.httpcloud.async.user;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestCallback;

class UrlCallbackAdapter extends RequestCallback {
    final UrlRequest owner;
    final UrlRequest.UrlCallback callback;

    UrlCallbackAdapter(UrlRequest o, UrlRequest.UrlCallback c) {
        owner = o;
        callback = c;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast throws ClassCastException for any response type other than UrlResponse.
        UrlRequest.UrlResponse urlResponse = (UrlRequest.UrlResponse)response;
        callback.onSuccess(urlResponse.url);
    }

    @Override
    public void onError(ErrorObject error) {
        callback.onError(error);
    }

}
