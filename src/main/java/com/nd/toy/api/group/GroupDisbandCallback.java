/*
 * Maps a group-disband result onto a ResultAdapter. Code 0 gives onSuccess("suc"), while a null
 * response or any other code shows the "error code" toast and leaves the adapter uncalled. An
 * error with no object or detail gives -1, while one with detail is displayed via ErrorMessages
 * and its code passed on.
 */
package com.nd.toy.api.group;

import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class GroupDisbandCallback extends ResponseCallback {

    final GroupDisband owner;

    final ResultAdapter callback;

    GroupDisbandCallback(GroupDisband owner, ResultAdapter callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        GroupDisband.GroupDisbandResponse response = (GroupDisband.GroupDisbandResponse) result;
        if (response != null && response.code == 0) {
        	if ( callback != null ) {
                callback.onSuccess("suc");
        	}
        } else {
            ToastUtil.showMessage("error code");
        }
    }

    @Override
    public void onError(ErrorObject object) {
        // Order matters here: object is tested first, so reading detail never hits a null.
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
