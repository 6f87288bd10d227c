/*
 * Passes a group-exit result to a ResultAdapter. A zero code yields "suc", while a null response
 * or any other code raises the "error code" toast through ToastUtil and gives the adapter nothing.
 * Errors yield -1 without an error object or detail; otherwise the adapter gets the error code
 * after it is displayed.
 */
package com.nd.toy.api.group;

import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class GroupExitCallback extends ResponseCallback {

    final GroupExit owner;

    final ResultAdapter callback;

    GroupExitCallback(GroupExit owner, ResultAdapter callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // The cast throws ClassCastException for any other BaseResponse subtype; null passes it
        // and is handled by the check below.
        GroupExit.GroupExitResponse response = (GroupExit.GroupExitResponse) result;
        if (response != null && response.code == 0) {
        	if (callback != null) {
                callback.onSuccess("suc");
        	}
        } else {
            ToastUtil.showMessage("error code");
        }
    }

    @Override
    public void onError(ErrorObject object) {
        if (object == null || object.detail == null) {
            if(callback != null) {
                callback.onErrorCode(-1);
            }
        } else {
            ErrorMessages.showError(object.errorCode);
            if(callback != null) {
            	callback.onErrorCode(object.errorCode);
        	}
        }
    }
}
