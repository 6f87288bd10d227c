/*
 * Passes the message list or an error to a ProgressCallback, with no code check and no toast,
 * unlike the other callbacks in this package. On success, resp.messages is forwarded as is. On
 * error, the code is forwarded together with the text that ErrorMessages.getErrorMessage derives
 * from the error object.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ErrorMessages;

class MessageListCallback extends ResponseCallback {

    final MessageListApi outer;
    final ProgressCallback callback;

    MessageListCallback(final MessageListApi outer,
                        final ProgressCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse rspMsg) {
        final MessageListApi.Response resp = (MessageListApi.Response) rspMsg;
        if (callback != null) callback.onSuccess(resp.messages);
    }

    @Override
    public void onError(ErrorObject errorObject) {
        if (callback != null)
            callback.onFailure(errorObject.code, ErrorMessages.getErrorMessage(errorObject));
    }
}
