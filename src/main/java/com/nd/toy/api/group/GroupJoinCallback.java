/*
 * Returns a group-join result to a ResultAdapter. On code 0 the response's inviteCode is passed on
 * unchecked, so null reaches the adapter if the reply lacked it. A null response or any other code
 * shows the "error code" toast. Errors give -1 without an object or detail; otherwise the code is
 * shown and then forwarded.
 */
package com.nd.toy.api.group;

import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class GroupJoinCallback extends ResponseCallback {

    final GroupJoin owner;

    /**
     * Raw ResultAdapter; the String type fixed in joinGroup matches inviteCode.
     */
    final ResultAdapter callback;

    GroupJoinCallback(GroupJoin owner, ResultAdapter callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        GroupJoin.GroupJoinResponse response = (GroupJoin.GroupJoinResponse) result;
        if (response != null && response.code == 0) {
            if ( callback != null ) {
                callback.onSuccess(response.inviteCode);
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
