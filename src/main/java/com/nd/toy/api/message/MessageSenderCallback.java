/*
 * Forwards a MessageSender outcome to an AsyncTaskCallback. onSuccess carries nothing. onFailure
 * receives the raw ErrorObject instead of formatted text, so looking up a message is left to the
 * caller. A null callback ignores both outcomes.
 */
package com.nd.toy.api.message;

import cn.nd.httpcloud.async.abs.ApiCallback;
import cn.nd.httpcloud.async.abs.ApiResponse;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.AsyncTaskCallback;

class MessageSenderCallback extends ApiCallback {
	final MessageSender owner;
	final AsyncTaskCallback callback;

	MessageSenderCallback(MessageSender owner, AsyncTaskCallback callback) {
		this.callback = callback;
		this.owner = owner;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		if(callback != null){
			callback.onSuccess();
		}
	}

	@Override
	public void onError(ErrorObject errorObject) {
		if(callback != null){
			callback.onFailure(errorObject);
		}
	}
}
