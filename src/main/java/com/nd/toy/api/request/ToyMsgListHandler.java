/*
 * Hands ToyMsgListApi replies to a ResultAdapter. A success passes the album list, replaced by an
 * empty list when absent, without checking the reply code. A failure forwards only
 * errorObject.code, with no message text, no error display and no -1 fallback.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

class ToyMsgListHandler extends ResponseCallback {

    final ToyMsgListApi owner;
    final ResultAdapter callback;

    ToyMsgListHandler(ToyMsgListApi owner, ResultAdapter callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse responseObject) {
        // The cast matches ToyMsgListApi.getResponseClass; any other response type throws
        // ClassCastException.
        ToyMsgListApi.ToyMsgListResponse response = (ToyMsgListApi.ToyMsgListResponse) responseObject;
        if (callback != null) {
            if (response.items == null) {
                response.items = new ArrayList<>();
            }
            callback.onSuccess(response.items);
        }
    }

    @Override
    public void onError(ErrorObject errorObject) {
        if (callback != null) {
            callback.onErrorCode(errorObject.code);
        }
    }
}
