/*
 * Relays a MessageAck outcome to an AsyncCallback. Success carries no payload. Failure passes the
 * error code first, then the text from ErrorMessages.getErrorMessage. A null callback drops either
 * outcome.
 */
package com.nd.toy.api.message;

import cn.nd.httpcloud.async.abs.ApiCallback;
import cn.nd.httpcloud.async.abs.ApiResponse;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.AsyncCallback;

import com.nd.toy.api.album.ErrorMessages;

class MessageAckCallback extends ApiCallback {
	final MessageAck owner;
	final AsyncCallback callback;

	MessageAckCallback(MessageAck owner, AsyncCallback callback) {
		this.owner = owner;
		this.callback = callback;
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
			callback.onFailure(errorObject.code, ErrorMessages.getErrorMessage(errorObject));
		}
	}
}
