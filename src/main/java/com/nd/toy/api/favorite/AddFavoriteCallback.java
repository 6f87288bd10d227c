/*
 * Turns the outcome of an add-favorite request into calls on the caller's ResultAdapter. Code 0
 * hands favoriteId to onSuccess; a null reply or a nonzero code only shows a toast. onError passes
 * on the error's code, or -1 when the error or its detail is missing.
 */
package com.nd.toy.api.favorite;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class AddFavoriteCallback extends ResponseCallback {
    final FavoriteAdder fetcher;
    final ResultAdapter callback;

    AddFavoriteCallback(FavoriteAdder _fetcher, ResultAdapter _callback) {
        fetcher = _fetcher;
        callback = _callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        FavoriteAdder.AddFavoriteResponse resp = (FavoriteAdder.AddFavoriteResponse) result;
        // The listener gets no call on this path, so the toast is the only report of the failure.
        if (resp == null || resp.code != 0) {
            ToastUtil.showMessage("error code");
            return;
        }

        if (callback != null) {
            callback.onSuccess(resp.favoriteId);
        }
    }

    @Override
    public void onError(ErrorObject error) {
        // Without an error or its detail, ErrorMessages.showError is skipped and the listener
        // receives -1.
        if (error == null || error.detail == null) {
            if (callback != null) {
                callback.onErrorCode(-1);
            }
            return;
        }
        ErrorMessages.showError(error.code);
        if (callback != null) {
            callback.onErrorCode(error.code);
        }
    }
}
