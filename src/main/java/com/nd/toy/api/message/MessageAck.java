/*
 * Sends one message id to the ApiPaths.userDeletePushLog endpoint and reports only success or
 * failure, because the reply parses into ApiResponse.Empty. acknowledgeMessage wraps the id in
 * MessageAckRequest, which serializes it as "msg_id". The outcome goes through MessageAckCallback
 * to the caller's AsyncCallback.
 */
package com.nd.toy.api.message;

import cn.nd.httpcloud.async.abs.ApiResponse;
import cn.nd.httpcloud.async.abs.RequestParams;
import cn.nd.httpcloud.async.abs.AsyncCallback;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class MessageAck extends ErrorMessages {
	public MessageAck() {
		super(ApiPaths.userDeletePushLog);
	}
	
	public void acknowledgeMessage(long msg_id, AsyncCallback callback){
		MessageAckRequest req = new MessageAckRequest(msg_id);
		MessageAckCallback cb = new MessageAckCallback(this, callback);
		send(req, cb);
	}
	
	public static class MessageAckRequest extends RequestParams {
		@SerializedName("msg_id")
		public long msgId;
		
		public MessageAckRequest(long msg_id) {
			this.msgId = msg_id;
		}
	}
	
	@Override
	public Class<ApiResponse.Empty> getResponseClass() {
		return ApiResponse.Empty.class;
	}
}
