package com.nd.toy.api.message;

import cn.nd.httpcloud.async.abs.ApiCallback;
import cn.nd.httpcloud.async.abs.ApiResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestListener;

/**
 * Forwards success with no payload and failure with the raw error object.
 */
class MessageSenderCallback extends ApiCallback {
	final MessageSender owner;
	final RequestListener callback;

	MessageSenderCallback(MessageSender owner, RequestListener callback) {
		this.callback = callback;
		this.owner = owner;
	}

	@Override
	public void onSuccess(ApiResponse response) {
		if(callback != null){
			callback.onSuccess();
		}
	}

	@Override
	public void onFailure(ErrorObject errorObject) {
		if(callback != null){
			callback.onError(errorObject);
		}
	}
}
