/*
 * Reports the result of a content request to a ResultAdapter of String. A zero-code reply yields
 * the fixed string "suc", and a null reply counts as code -1. Transport errors report -1 when
 * there is no detail. Otherwise they show the shared error message before reporting its code.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.request.ContentRequest.ContentResponse;
import com.nd.toy.api.net.ToastUtil;

class ContentCallback extends ResponseHandler {

    final ContentRequest request;
    final ResultAdapter<String> listener;

    ContentCallback(ContentRequest request, ResultAdapter<String> listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        ContentResponse resp = (ContentResponse) response;

        // A reply with a nonzero code arrives here as success at the transport level, so it is
        // checked again, shown as a toast and passed to the listener.
        if (resp != null && resp.code == 0) {
            if (listener != null) {
                listener.onSuccess("suc");
            }
        }
        else {
            ToastUtil.showMessage("error code");
            if (listener != null) {
                // Example: a reply with code 3 calls onErrorCode(3), and a null reply calls
                // onErrorCode(-1).
                listener.onErrorCode(resp == null ? -1 : resp.code);
            }
        }
    }

    @Override
    public void onError(ErrorObject error) {
        // With no detail there is no shared message display, only the -1 report.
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
