/*
 * Maps the result of a friend-request send onto a ResultAdapter. A zero code yields "suc", and a
 * null response or non-zero code yields no call. On error, the adapter gets -1 when there is no
 * error object or detail; otherwise it gets the error code, after that code is shown.
 */
package com.nd.toy.api.friend2;

import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;

class FriendApplyCallback extends ResponseCallback {

	final FriendApply owner;

	final ResultAdapter callback;

	FriendApplyCallback(FriendApply owner, ResultAdapter callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(BaseResponse result) {
		FriendApply.FriendApplyResponse response = (FriendApply.FriendApplyResponse) result;
		if (response != null && response.code == 0) {
            if (callback != null) {
                callback.onSuccess("suc");
            }
		}
	}

	@Override
	public void onError(ErrorObject object) {
        // detail is only tested for null; its contents are never read.
        if (object == null || object.detail == null) {
            if(callback!=null) {
                callback.onErrorCode(-1);
            }
        } else {
            ErrorMessages.showError(object.errorCode);
            if(callback!=null) {
            	callback.onErrorCode(object.errorCode);
        	}
        }
	}
}
