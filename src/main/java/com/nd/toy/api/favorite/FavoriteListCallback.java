/*
 * Delivers one page of favorites to the caller's ResultAdapter. On code 0 the reply is converted
 * by toFavPage into a MsgEntity.FavList before onSuccess; a null reply or nonzero code only shows
 * a toast. onError passes on the error's code, or -1 when the error or its detail is missing.
 */
package com.nd.toy.api.favorite;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class FavoriteListCallback extends ResponseCallback {
    final FavoriteLister fetcher;
    final ResultAdapter callback;

    FavoriteListCallback(FavoriteLister _fetcher, ResultAdapter _callback) {
        fetcher = _fetcher;
        callback = _callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        FavoriteLister.FavoriteListResponse resp = (FavoriteLister.FavoriteListResponse) result;
        // Checked before toFavPage so that a null reply is never dereferenced; the listener is not
        // called on this path.
        if (resp == null || resp.code != 0) {
            ToastUtil.showMessage("error code");
            return;
        }

        if (callback != null) {
            callback.onSuccess(resp.toFavPage());
        }
    }

    @Override
    public void onError(ErrorObject error) {
        if (error == null || error.detail == null) {
            if (callback != null) {
                callback.onErrorCode(-1);
            }
            return;
        }
        // The same code is both shown to the user and passed to the listener.
        ErrorMessages.showError(error.code);
        if (callback != null) {
            callback.onErrorCode(error.code);
        }
    }
}
