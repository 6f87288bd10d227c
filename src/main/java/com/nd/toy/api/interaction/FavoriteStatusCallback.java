/*
 * Converts the favorite-status reply into a single ResultAdapter call. Code 0 calls onSuccess with
 * the raw isFav int, and any other code or a null reply calls onErrorCode.
 */
package com.nd.toy.api.interaction;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class FavoriteStatusCallback extends ResponseHandler {

    final FavoriteStatusApi owner;
    final ResultAdapter<Integer> callback;

    FavoriteStatusCallback(FavoriteStatusApi owner, ResultAdapter<Integer> callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        FavoriteStatusApi.FavoriteStatusResponse result = (FavoriteStatusApi.FavoriteStatusResponse) response;
        // Only code 0 counts as success, and any other code shows a toast and is passed to
        // the callback as an error code.
        if (result != null && result.code == 0) {
            // isFav is autoboxed to Integer without any mapping to a boolean, so the caller
            // decides what each value means.
            if (callback != null) callback.onSuccess(result.isFav);
        } else {
            ToastUtil.showMessage("error code");
            // A null response reports -1. A non-null one reports its own code, so a reply with
            // code 3 reaches onErrorCode(3).
            if (callback != null) callback.onErrorCode(result != null ? result.code : -1);
        }
    }

    @Override
    public void onError(ErrorObject result) {
        // Only an error with a detail is shown through ErrorMessages.showError. A null error or a
        // missing detail is reported as -1.
        if (result != null && result.detail != null) {
            ErrorMessages.showError(result.errorCode);
            if (callback != null) callback.onErrorCode(result.errorCode);
        } else {
            if (callback != null) callback.onErrorCode(-1);
        }
    }
}
