/*
 * Extracts the DownloadMedia from a media detail reply for a ResultAdapter. A zero code passes
 * resp.media, and a nonzero code or a null reply only shows a toast. Transport errors report -1
 * when the error or its detail is missing. Otherwise they show the shared message and report the
 * error code.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.MsgEntity.DownloadMedia;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.request.MediaDetailRequest.MediaDetailResponse;
import com.nd.toy.api.net.ToastUtil;

class MediaDetailCallback extends ResponseHandler {

    final MediaDetailRequest request;
    final ResultAdapter<DownloadMedia> listener;

    MediaDetailCallback(MediaDetailRequest request, ResultAdapter<DownloadMedia> listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        MediaDetailResponse resp = (MediaDetailResponse) response;

        if (resp != null && resp.code == 0) {
            if (listener != null) {
                // The listener gets just the media object, not the response, so the reply's other
                // BaseResponse fields are not passed on.
                listener.onSuccess(resp.media);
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
