/*
 * Passes the list of ToyDownload messages from a zero-code reply to a ResultAdapter. A nonzero
 * code or a null reply only shows a toast. Transport errors report -1 when the error or its detail
 * is missing. Otherwise they show the shared message and report the error code.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.MsgEntity.ToyDownload;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.request.MessageListRequest.MessageListResponse;
import com.nd.toy.api.net.ToastUtil;

import java.util.ArrayList;

class MessageListCallback extends ResponseHandler {

    final MessageListRequest request;
    final ResultAdapter<ArrayList<ToyDownload>> listener;

    MessageListCallback(MessageListRequest request, ResultAdapter<ArrayList<ToyDownload>> listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        MessageListResponse resp = (MessageListResponse) response;

        if (resp != null && resp.code == 0) {
            if (listener != null) {
                // The list field itself is handed over, so any change the listener makes to it
                // also affects the response object.
                listener.onSuccess(resp.messages);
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
