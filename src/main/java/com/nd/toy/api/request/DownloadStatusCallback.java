/*
 * Passes the parsed download status reply to a ResultCallback whatever its code, leaving code
 * checks to the listener. Errors go to onFailure with the error code and the message ErrorMessages
 * derives from the error object.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.ResultCallback;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.request.DownloadStatusRequest.DownloadStatusResponse;

class DownloadStatusCallback extends ResponseHandler {

    final DownloadStatusRequest request;
    final ResultCallback<DownloadStatusResponse> listener;

    DownloadStatusCallback(DownloadStatusRequest request, ResultCallback<DownloadStatusResponse> listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        DownloadStatusResponse resp = (DownloadStatusResponse) response;

        // The cast reply is passed on as is, including one with a nonzero code or a null value.
        if (listener != null) {
            listener.onSuccess(resp);
        }
    }

    @Override
    public void onError(ErrorObject error) {
        if (listener != null) {
            listener.onFailure(error.errorCode, ErrorMessages.getErrorMessage(error));
        }
    }
}
