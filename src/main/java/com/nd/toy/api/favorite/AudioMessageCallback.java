/*
 * Routes the reply to an audio send back to the caller's ResultAdapter. A reply with code 0 gives
 * the adapter the send time boxed as a Long, while a null reply or any other code shows an "error
 * code" toast. Transport errors reach the adapter as their error code, or as -1 when no error
 * object or detail is present.
 */
package com.nd.toy.api.favorite;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class AudioMessageCallback extends ResponseCallback {
    /**
     * May be null; every call on it is guarded.
     */
    final ResultAdapter callback;
    final AudioMessageApi owner;

    AudioMessageCallback(AudioMessageApi audioMessageApi, ResultAdapter resultAdapter) {
        this.owner = audioMessageApi;
        this.callback = resultAdapter;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        AudioMessageApi.AudioMessageResponse audioMessageResponse=(AudioMessageApi.AudioMessageResponse)response;
        if (response == null || response.code != 0) {
            ToastUtil.showMessage("error code");
        } else if (this.callback != null) {
            this.callback.onSuccess(Long.valueOf(audioMessageResponse.sendTime));
        }
    }

    @Override
    public void onError(ErrorObject errorObject) {
        if (errorObject == null || errorObject.detail == null) {
            if (this.callback != null) {
                this.callback.onErrorCode(-1);
            }
            return;
        }
        // The code goes first to ErrorMessages.showError and then, unchanged, to the adapter if
        // one was given.
        ErrorMessages.showError(errorObject.errorCode);
        if (this.callback != null) {
            this.callback.onErrorCode(errorObject.errorCode);
        }
    }
}
