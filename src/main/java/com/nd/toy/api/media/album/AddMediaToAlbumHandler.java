/*
 * Maps the reply to a single-media album add onto a ResultAdapter: success gives the fixed string
 * "suc", while every failure gives only an integer code. The owning request is kept in owner but
 * is not read by either callback method.
 */
package com.nd.toy.api.media.album;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

/**
 * 给专辑添加素材监听器
 */
class AddMediaToAlbumHandler extends ResponseHandler {

    final AddMediaToAlbumRequest owner;
    final ResultAdapter callback;

    AddMediaToAlbumHandler(AddMediaToAlbumRequest request, ResultAdapter callback) {
        this.owner = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // A null response or a nonzero code shows a toast, passes the code (or -1) to the
        // callback and returns.
        AddMediaToAlbumRequest.AddMediaToAlbumResponse result = (AddMediaToAlbumRequest.AddMediaToAlbumResponse) response;
        if (result == null || result.code != 0) {
            ToastUtil.showMessage("error code");
            if (callback != null) {
                callback.onErrorCode(result == null ? -1 : result.code);
            }
            return;
        }

        // Each callback call in this handler is guarded, so a null ResultAdapter just discards the
        // outcome.
        if (callback != null) {
            callback.onSuccess("suc");
        }

    }

    /**
     * A missing ErrorObject or one with no detail is reported as -1; otherwise the server's
     * errorCode is passed on. Unlike the code check in onSuccess, this path shows no toast.
     */
    @Override
    public void onError(ErrorObject eo) {

        if (eo == null || eo.detail == null) {
            if (callback != null) {
                callback.onErrorCode(-1);
            }
            return;
        }

        if (callback != null) {
            callback.onErrorCode(eo.errorCode);
        }

    }
}
