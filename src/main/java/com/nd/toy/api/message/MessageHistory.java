/*
 * Fetches one page of messages from a given sender through the ApiPaths.userPageSubPushLog
 * endpoint. fetchHistory packs the sender id, page number and page size into MessageHistoryRequest
 * and sends it with a MessageHistoryCallback. The reply is parsed into MessageHistoryResponse, and
 * the callback hands it to the listener whole.
 */
package com.nd.toy.api.message;

import cn.nd.httpcloud.async.abs.ApiRequest;
import cn.nd.httpcloud.async.abs.ApiResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.entity.MessageEntity;

import java.util.List;

public final class MessageHistory extends ApiRequest {
	public MessageHistory() {
		super(ApiPaths.userPageSubPushLog);
	}

	/**
	 * page and rows are passed through unchecked, so the caller chooses the numbering and page
	 * size.
	 */
	public void fetchHistory(long sender_id, int page, int rows, MessageHistoryListener listener){
		MessageHistoryRequest req = new MessageHistoryRequest(sender_id, page, rows);
		MessageHistoryCallback cb = new MessageHistoryCallback(this, listener);
		this.send(req, cb);
	}

	private static class MessageHistoryRequest extends RequestParams {
		@SerializedName("msg_from")
		public long senderId;

		@SerializedName("page")
		public int page;

		@SerializedName("rows")
		public int rows;

		public MessageHistoryRequest(long sender_id, int page, int rows) {
			this.senderId = sender_id;
			this.page = page;
			this.rows = rows;
		}
	}

	@Override
	public Class<MessageHistoryResponse> getResponseClass() {
		return MessageHistoryResponse.class;
	}
	
	public static interface MessageHistoryListener {
		public void onSuccess(MessageHistoryResponse response);
		public void onError(String msg, int error_code);
	}
	
	/**
	 * Keeps the server's "count" and "page" values beside the "msgs" list, so the listener
	 * receives all three in one object.
	 */
	public static class MessageHistoryResponse extends ApiResponse {
		@SerializedName("msgs")
		public List<MessageEntity> messages;
		
		@SerializedName("count")
		public int count;
		
		@SerializedName("page")
		public int page;
	}
}
