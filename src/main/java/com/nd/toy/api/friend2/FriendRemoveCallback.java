/*
 * Feeds a friend-removal outcome back to a ResultAdapter. Success requires a non-null response
 * with code 0 and yields "suc". An error without an object or detail yields -1, while a detailed
 * error is shown via ErrorMessages and its code forwarded.
 */
package com.nd.toy.api.friend2;

import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;

class FriendRemoveCallback extends ResponseCallback {

	final FriendRemove owner;

	/**
	 * May be null; every call on it is guarded, so a caller can pass null and ignore the outcome.
	 */
	final ResultAdapter callback;

	FriendRemoveCallback(FriendRemove owner, ResultAdapter callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(BaseResponse result) {
		FriendRemove.FriendRemoveResponse response = (FriendRemove.FriendRemoveResponse) result;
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
            ErrorMessages.showError(object.errorCode);
            if(callback != null) {
            	callback.onErrorCode(object.errorCode);
        	}
        }
	}
}
