/*
 * Handles a UserListApi reply and hands the caller only the first user in the list. Code 0 with a
 * non-null users list gives users.get(0), or null when the list is empty. Errors take the same
 * toast-and-code path as the other callbacks in this package.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class FirstItemCallback extends ResponseCallback {

    final UserListApi outer;
    final ResultAdapter callback;

    FirstItemCallback(final UserListApi outer,
                      final ResultAdapter callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse rspMsg) {
        final UserListApi.UserListResponse resp = (UserListApi.UserListResponse) rspMsg;
        if (resp == null || resp.code != 0) {
            ToastUtil.showMessage("error code");
        } else if (callback != null && resp.users != null) {
            if (resp.users.size() > 0)
                callback.onSuccess(resp.users.get(0));
            else callback.onSuccess(null);
        }
    }

    @Override
    public void onError(ErrorObject errorObject) {
        if (errorObject != null && errorObject.message != null) {
            ErrorMessages.showError(errorObject.code);
            if (callback != null) {
                callback.onFailure(errorObject.code);
            }
        } else {
            if (callback != null)
                callback.onFailure(-1);
        }
    }
}
