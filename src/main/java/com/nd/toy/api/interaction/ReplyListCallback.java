/*
 * Passes the whole ReplyListResponse to a ResultAdapter on code 0 and reports transport errors
 * through onErrorCode.
 */
package com.nd.toy.api.interaction;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class ReplyListCallback extends ResponseHandler {

    final ReplyListApi owner;
    final ResultAdapter<ReplyListApi.ReplyListResponse> callback;

    ReplyListCallback(ReplyListApi owner, ResultAdapter<ReplyListApi.ReplyListResponse> callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast assumes a ReplyListResponse. Any other subtype throws ClassCastException.
        ReplyListApi.ReplyListResponse result = (ReplyListApi.ReplyListResponse) response;
        if (result != null && result.code == 0) {
            // The caller receives page, count and replys together. replys may be null or empty on
            // a successful reply.
            if (callback != null) callback.onSuccess(result);
        } else {
            // A nonzero code or a null response only shows a toast. The callback is not called on
            // this path.
            ToastUtil.showMessage("error code");
        }
    }

    @Override
    public void onError(ErrorObject result) {
        // A detailed error is shown and forwarded with its code. Anything else reports -1.
        if (result != null && result.detail != null) {
            ErrorMessages.showError(result.errorCode);
            if (callback != null) callback.onErrorCode(result.errorCode);
        } else {
            if (callback != null) callback.onErrorCode(-1);
        }
    }
}
