/*
 * Reports the result of a friend-profile update to a ResultAdapter, using the fixed string "suc"
 * as its success value because the update response carries no data of its own. Failures arrive
 * through onErrorCode, where -1 stands for an error that lacks an error object or detail; other
 * errors are shown through ErrorMessages first.
 */
package com.nd.toy.api.friend2;

import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;

class FriendProfileCallback extends ResponseCallback {

    final FriendProfileUpdate owner;

    final ResultAdapter callback;

    FriendProfileCallback(FriendProfileUpdate owner, ResultAdapter callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {

        FriendProfileUpdate.FriendProfileUpdateResponse response = (FriendProfileUpdate.FriendProfileUpdateResponse) result;
        if (response != null && response.code == 0) {
            if (callback != null) {
                callback.onSuccess("suc");
            }
        }
    }

    @Override
    public void onError(ErrorObject object) {
        if (object == null || object.detail == null) {
            if(callback != null) {
                callback.onErrorCode(-1);
            }
        } else {
            // Display happens before the adapter is checked, so it still happens when the adapter
            // is null.
            ErrorMessages.showError(object.errorCode);
            if(callback != null) {
            	callback.onErrorCode(object.errorCode);
        	}
        }
    }
}
