/*
 * Turns the like-status reply into a ResultAdapter call. It forwards isLike on code 0 and reports
 * transport errors through onErrorCode.
 */
package com.nd.toy.api.interaction;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class LikeStatusCallback extends ResponseHandler {

    final LikeStatusApi owner;
    final ResultAdapter<Integer> callback;

    LikeStatusCallback(LikeStatusApi owner, ResultAdapter<Integer> callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        LikeStatusApi.LikeStatusResponse result = (LikeStatusApi.LikeStatusResponse) response;
        // With code 0, isLike is boxed and passed on unchanged. With any other code or a null
        // response, only a toast is shown and the callback gets no call.
        if (result != null && result.code == 0) {
            if (callback != null) callback.onSuccess(result.isLike);
        } else {
            ToastUtil.showMessage("error code");
        }
    }

    @Override
    public void onError(ErrorObject result) {
        // A detailed error is shown and forwarded with its errorCode. A null error or missing
        // detail reports -1.
        if (result != null && result.detail != null) {
            ErrorMessages.showError(result.errorCode);
            if (callback != null) callback.onErrorCode(result.errorCode);
        } else {
            if (callback != null) callback.onErrorCode(-1);
        }
    }
}
