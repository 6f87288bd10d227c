/*
 * Delivers the outcome of a friend-request reply to a ResultAdapter. A response with code 0
 * produces onSuccess("suc"), and a null error object or detail produces onErrorCode(-1). Any other
 * error is first passed to ErrorMessages.showError and then forwarded with its own code.
 */
package com.nd.toy.api.friend2;

import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;

class FriendApplyReplyCallback extends ResponseCallback {

	final FriendApplyReply owner;
	
    final ResultAdapter callback;

    FriendApplyReplyCallback(FriendApplyReply owner, ResultAdapter callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

	@Override
	public void onSuccess(BaseResponse result) {
		FriendApplyReply.FriendApplyReplyResponse response = (FriendApplyReply.FriendApplyReplyResponse) result;
		// The null check must come first, since reading code on a null response would throw.
		if (response != null && response.code == 0) {
            if (callback != null) {
                callback.onSuccess("suc");
            }
		}
	}

	@Override
	public void onError(ErrorObject object) {
	    if (object == null || object.detail == null) {
	         if (callback != null) {
	             callback.onErrorCode(-1);
	         }
	     } else {
	         ErrorMessages.showError(object.errorCode);
	         if (callback != null) {
	         	callback.onErrorCode(object.errorCode);
	     	}
	    }
	}
}
