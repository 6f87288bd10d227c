/*
 * Requests a list of message summaries from the ApiPaths.userPushLog endpoint, sending no
 * parameters. fetchContacts wraps the caller's listener in a ContactListCallback and sends the
 * request. The reply is parsed into ContactListResponse, and isRspDataList returns true for this
 * list-shaped reply.
 */
package com.nd.toy.api.message;

import cn.nd.httpcloud.async.abs.ApiRequest;
import cn.nd.httpcloud.async.abs.ApiResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.entity.MessageSummary;

import java.util.List;

public final class ContactList extends ApiRequest {
	public ContactList() {
		super(ApiPaths.userPushLog);
	}
	
	public void fetchContacts(ContactListListener listener){
		ContactListCallback cb = new ContactListCallback(this, listener);
		this.send(new RequestParams.PlainParams(), cb);
	}
	
	@Override
	public boolean isRspDataList() {
		return true;
	}
	
	@Override
	public Class<ContactListResponse> getResponseClass() {
		return ContactListResponse.class;
	}
	
	public static interface ContactListListener {
		public void onSuccess(List<MessageSummary> contacts);
		public void onError(String msg, int errorCode);
	}
	
	public static class ContactListResponse extends ApiResponse {
		/**
		 * Maps the JSON "data" array onto this list. Gson leaves the field null when the reply has
		 * no such field.
		 */
		@SerializedName("data")
		public List<MessageSummary> contacts;
	}
}
