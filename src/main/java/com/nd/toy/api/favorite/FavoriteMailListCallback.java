/*
 * Forwards a page of greeting items to the caller's ResultAdapter. Unlike the other favorite
 * callbacks, on code 0 it passes the whole FavoriteMailListResponse, so callers read count, page
 * and items themselves. A null reply or nonzero code only shows a toast, and onError passes on the
 * error's code, or -1.
 */
package com.nd.toy.api.favorite;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class FavoriteMailListCallback extends ResponseCallback {
    final FavoriteMailLister fetcher;
    final ResultAdapter callback;

    FavoriteMailListCallback(FavoriteMailLister _fetcher, ResultAdapter _callback) {
        fetcher = _fetcher;
        callback = _callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        FavoriteMailLister.FavoriteMailListResponse resp = (FavoriteMailLister.FavoriteMailListResponse) result;
        // The listener hears nothing on this path; only the toast reports the failure.
        if (resp == null || resp.code != 0) {
            ToastUtil.showMessage("error code");
            return;
        }

        if (callback != null) {
            callback.onSuccess(resp);
        }
    }

    @Override
    public void onError(ErrorObject error) {
        // A missing error or detail skips the message and reports -1 to the listener.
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
