/*
 * Used by AlbumMediaListRequest, which is stored as owner. The ErrorObject reaches onFailure
 * exactly as received, leaving any message mapping to the callback. A null callback drops both
 * outcomes.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;
import cn.nd.httpcloud.async.abs.AsyncTaskCallback;

/**
 * Reports only success or failure to an AsyncTaskCallback; any response body is ignored.
 */
class VoidHandler extends ResponseCallback {
    final AlbumMediaListRequest owner;
    final AsyncTaskCallback callback;

    VoidHandler(AlbumMediaListRequest owner, AsyncTaskCallback callback) {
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
    public void onError(ErrorObject errorObject) {
        if (callback != null) {
            callback.onFailure(errorObject);
        }
    }
}
