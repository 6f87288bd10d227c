/*
 * Relays a friend-list query result to a ResultAdapter. On code 0 the response's data list is
 * passed on unchanged, even if null or empty. On error, -1 is sent when the error object or its
 * detail is absent; otherwise the code is shown via ErrorMessages and then forwarded.
 */
package com.nd.toy.api.friend2;

import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;

class FriendListCallback extends ResponseCallback {

	final FriendListFetch owner;
	
    /**
     * Raw type, so any payload passes; the generic parameter fixed in fetchFriendList is what
     * tells callers to expect an ArrayList of ToyBrief.
     */
    final ResultAdapter callback;

    FriendListCallback(FriendListFetch owner, ResultAdapter callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

	@Override
	public void onSuccess(BaseResponse result) {
		FriendListFetch.FriendListResponse response = (FriendListFetch.FriendListResponse) result;
		if (response != null && response.code == 0) {
			
            if (callback != null) {
                callback.onSuccess(response.data);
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
