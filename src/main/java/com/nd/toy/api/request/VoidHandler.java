package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;
import cn.nd.httpcloud.async.abs.SimpleCallback;

/**
 * Reports only success or failure to a SimpleCallback; any response body is ignored.
 */
class VoidHandler extends ResponseCallback {
    final AlbumMediaListRequest owner;
    final SimpleCallback callback;

    VoidHandler(AlbumMediaListRequest owner, SimpleCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse responseObject) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onFailure(ErrorObject errorObject) {
        if (callback != null) {
            // The ErrorObject is forwarded unchanged so the caller reads code and message itself.
            callback.onFailure(errorObject);
        }
    }
}
