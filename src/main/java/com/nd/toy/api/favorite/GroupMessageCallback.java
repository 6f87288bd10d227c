/*
 * Delivers the outcome of a group message send to the caller's adapter. With code 0 the adapter
 * receives the send time boxed as a Long, and a null reply or other code shows an "error code"
 * toast instead. On error, a present detail leads to ErrorMessages.showError and the adapter
 * getting the error code; otherwise the adapter gets -1.
 */
package com.nd.toy.api.favorite;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class GroupMessageCallback extends ResponseCallback {
    final ResultAdapter callback;
    final GroupMessageApi owner;

    GroupMessageCallback(GroupMessageApi groupMessageApi, ResultAdapter resultAdapter) {
        this.owner = groupMessageApi;
        this.callback = resultAdapter;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Casting null yields null, so the null check that follows still covers a missing reply.
        GroupMessageApi.GroupMessageResponse groupMessageResponse = (GroupMessageApi.GroupMessageResponse) response;
        if (groupMessageResponse == null || groupMessageResponse.code != 0) {
            ToastUtil.showMessage("error code");
        } else if (this.callback != null) {
            this.callback.onSuccess(Long.valueOf(groupMessageResponse.sendTime));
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
        ErrorMessages.showError(errorObject.errorCode);
        if (this.callback != null) {
            this.callback.onErrorCode(errorObject.errorCode);
        }
    }
}
