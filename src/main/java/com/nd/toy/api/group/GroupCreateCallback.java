/*
 * Delivers a group-creation result to a ResultAdapter. A non-null response with code 0 passes its
 * groupInfo on; any other response shows the "error code" toast and calls nothing. Errors give -1
 * when the error object or detail is missing; otherwise the error code is shown and then
 * forwarded.
 */
package com.nd.toy.api.group;

import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class GroupCreateCallback extends ResponseCallback {

    final GroupCreate owner;

    final ResultAdapter callback;

    GroupCreateCallback(GroupCreate owner, ResultAdapter callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        GroupCreate.GroupCreateResponse response = (GroupCreate.GroupCreateResponse) result;
        if (response != null && response.code == 0) {
        	if (callback != null) {
                // groupInfo is not null-checked, so a zero code with no group data still reports
                // success with null.
                callback.onSuccess(response.groupInfo);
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
