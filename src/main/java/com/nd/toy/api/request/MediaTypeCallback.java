/*
 * Reports a play request's outcome to a ResultAdapter of String: "suc" on a zero code, and a toast
 * alone on a nonzero code or a null reply. Transport errors report -1 when the error or its detail
 * is missing, and otherwise the error code. Unlike the sibling callbacks, it shows no shared error
 * message first.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.request.MediaTypeRequest.MediaTypeResponse;
import com.nd.toy.api.net.ToastUtil;

class MediaTypeCallback extends ResponseHandler {

    final MediaTypeRequest request;
    final ResultAdapter<String> listener;

    MediaTypeCallback(MediaTypeRequest request, ResultAdapter<String> listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        MediaTypeResponse resp = (MediaTypeResponse) response;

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

        if (listener != null) {
            listener.onErrorCode(error.errorCode);
        }
    }
}
