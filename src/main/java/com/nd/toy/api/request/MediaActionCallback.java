/*
 * Reports the outcome of a media action to a ResultAdapter of String. A zero-code reply yields the
 * fixed string "suc". A nonzero code or a null reply only shows a toast and leaves the listener
 * uncalled. Transport errors report -1 without a shared message when the error or its detail is
 * missing. Otherwise they show the message and report the error code.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.request.MediaActionRequest.MediaActionResponse;
import com.nd.toy.api.net.ToastUtil;

class MediaActionCallback extends ResponseHandler {

    final MediaActionRequest request;
    final ResultAdapter<String> listener;

    MediaActionCallback(MediaActionRequest request, ResultAdapter<String> listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        MediaActionResponse resp = (MediaActionResponse) response;

        if (resp != null && resp.code == 0) {
            if (listener != null) {
                listener.onSuccess("suc");
            }
        }
        else {
            ToastUtil.showMessage("error code");
        }
    }

    @Override
    public void onError(ErrorObject error) {
        if (error == null || error.detail == null) {
            if (listener != null) {
                listener.onErrorCode(-1);
            }
            return;
        }

        ErrorMessages.showError(error.errorCode);
        if (listener != null) {
            listener.onErrorCode(error.errorCode);
        }
    }
}
