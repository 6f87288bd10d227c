/*
 * Hands a MessageHistory reply to its MessageHistoryListener. Success delivers the whole parsed
 * response; failure delivers a readable message and the error code. Both outcomes are skipped when
 * no listener was given.
 */
package com.nd.toy.api.message;

import cn.nd.httpcloud.async.abs.ApiCallback;
import cn.nd.httpcloud.async.abs.ApiResponse;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.toy.api.album.ErrorMessages;

class MessageHistoryCallback extends ApiCallback {
	final MessageHistory owner;
	final MessageHistory.MessageHistoryListener listener;

	MessageHistoryCallback(MessageHistory owner, MessageHistory.MessageHistoryListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		// The cast runs before the listener check and depends on MessageHistory.getResponseClass
		// naming MessageHistoryResponse.
		MessageHistory.MessageHistoryResponse res = (MessageHistory.MessageHistoryResponse) response;
		if(listener != null){
			listener.onSuccess(res);
		}
	}

	@Override
	public void onError(ErrorObject errorObject) {
		if(listener != null){
			listener.onError(ErrorMessages.getErrorMessage(errorObject), errorObject.code);
		}
	}
}
