/*
 * Turns the post-reply result into ResultAdapter calls. Code 0 gives onSuccess("suc"), and
 * transport errors give onErrorCode.
 */
package com.nd.toy.api.interaction;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class ReplyPostCallback extends ResponseHandler {

    final ReplyPostApi owner;
    final ResultAdapter<String> callback;

    ReplyPostCallback(ReplyPostApi owner, ResultAdapter<String> callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        ReplyPostApi.ReplyPostResponse result = (ReplyPostApi.ReplyPostResponse) response;
        if (result != null && result.code == 0) {
            // The fixed string "suc" is passed on success. No field from the reply is forwarded.
            if (callback != null) callback.onSuccess("suc");
        } else {
            // A nonzero code or a null response only shows a toast, with no callback call.
            ToastUtil.showMessage("error code");
        }
    }

    @Override
    public void onError(ErrorObject result) {
        // Only a detailed error goes through ErrorMessages.showError and keeps its errorCode. The
        // rest report -1.
        if (result != null && result.detail != null) {
            ErrorMessages.showError(result.errorCode);
            if (callback != null) callback.onErrorCode(result.errorCode);
        } else {
            if (callback != null) callback.onErrorCode(-1);
        }
    }
}
