/*
 * Posts a sender id, serialized as "msg_from", to the ApiPaths.userReadPushLog endpoint. It
 * reports only whether the call succeeded, since the reply parses into ApiResponse.Empty.
 * fetchSender builds the request and a MessageSenderCallback that forwards the outcome to an
 * AsyncTaskCallback.
 */
package com.nd.toy.api.message;

import cn.nd.httpcloud.async.abs.ApiRequest;
import cn.nd.httpcloud.async.abs.ApiResponse;
import cn.nd.httpcloud.async.abs.AsyncTaskCallback;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.album.ApiPaths;

public final class MessageSender extends ApiRequest {
	public MessageSender() {
		super(ApiPaths.userReadPushLog);
	}

	public void fetchSender(long sender_id, AsyncTaskCallback callback){
		MessageSenderRequest req = new MessageSenderRequest(sender_id);
		MessageSenderCallback cb = new MessageSenderCallback(this, callback);
		this.send(req, cb);
	}

	private static class MessageSenderRequest extends RequestParams {
		@SerializedName("msg_from")
		public long senderId;

		public MessageSenderRequest(long sender_id) {
			this.senderId = sender_id;
		}
	}

	@Override
	public Class<ApiResponse.Empty> getResponseClass() {
		return ApiResponse.Empty.class;
	}
}
