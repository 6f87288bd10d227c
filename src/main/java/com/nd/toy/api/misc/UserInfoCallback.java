package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

/**
 * Delivers the updated user on code 0. Other codes show a toast and report a failure.
 */
class UserInfoCallback extends ResponseCallback {

    final UserInfoApi outer;
    final ResultAdapter<MsgEntity.User> callback;

    UserInfoCallback(final UserInfoApi outer,
                     final ResultAdapter<MsgEntity.User> callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse rspMsg) {
        final UserInfoApi.Response resp = (UserInfoApi.Response) rspMsg;
        // A nonzero code is treated like a null response: a toast is shown and the caller is
        // told of the failure.
        if (resp == null || resp.code != 0) {
            ToastUtil.showMessage("error code");
            if (callback != null) {
                callback.onErrorCode(resp == null ? -1 : resp.code);
            }
        } else if (callback != null) {
            callback.onSuccess(resp.toUser());
        }
    }

    @Override
    public void onError(ErrorObject errorObject) {
        // An error with no message falls back to -1 and shows nothing. Otherwise the server code
        // is shown and passed on.
        if (errorObject != null && errorObject.message != null) {
            ErrorMessages.showError(errorObject.code);
            if (callback != null) {
                callback.onErrorCode(errorObject.code);
            }
        } else {
            if (callback != null)
                callback.onErrorCode(-1);
        }
    }
}
