/*
 * Applies the same outcome routing as KeysHandler to TrpListApi replies. A non-null reply with
 * code 0 passes its theme list, which may be null, to the ResultAdapter; other replies only show
 * an "error code" toast. A failure with a message shows the mapped error via
 * ErrorMessages.showError and forwards the code; otherwise -1 is forwarded.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;
import com.nd.toy.api.ResultAdapter;

class TrpListHandler extends ResponseCallback {
    final TrpListApi owner;
    final ResultAdapter callback;

    TrpListHandler(TrpListApi owner, ResultAdapter callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse responseObject) {
        // The cast matches TrpListApi.getResponseClass; a null response passes it and reaches the
        // toast branch.
        TrpListApi.TrpListResponse response = (TrpListApi.TrpListResponse) responseObject;
        if (response != null && response.code==0) {
            if (callback != null) {
                callback.onSuccess(response.items);
            }
        } else {
            ToastUtil.showMessage("error code");
        }
    }

    @Override
    public void onError(ErrorObject errorObject) {
        if (errorObject != null && errorObject.message != null) {
            ErrorMessages.showError(errorObject.code);
            if (callback != null) {
                callback.onErrorCode(errorObject.code);
            }
        } else {
            if (callback != null) {
                callback.onErrorCode(-1);
            }
        }
    }
}
