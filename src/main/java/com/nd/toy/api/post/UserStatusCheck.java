/*
 * Asks the ApiPaths.systemCheckReply endpoint about the signed-in user, identified by the id from
 * SessionManager, and returns an integer result. checkStatus builds UserStatusCheckRequest and
 * sends it with UserStatusCheckCallback. The parsed UserStatusCheckResponse reaches the
 * ResultAdapter whole.
 */
package com.nd.toy.api.post;

import cn.nd.httpcloud.async.abs.ApiResponse;
import cn.nd.httpcloud.async.abs.RequestParams;
import cn.nd.httpcloud.user.SessionManager;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class UserStatusCheck extends ErrorMessages 
{
	public UserStatusCheck() {
		super(ApiPaths.systemCheckReply);
	}

	public void checkStatus(ResultAdapter<UserStatusCheckResponse> listener)
	{
		UserStatusCheckRequest req = new UserStatusCheckRequest();
		UserStatusCheckCallback cb = new UserStatusCheckCallback(this, listener);
		this.send(req, cb);
	}


	@Override
	public Class<UserStatusCheckResponse> getResponseClass() 
	{
		return UserStatusCheckResponse.class;
	}
	
	public static class UserStatusCheckResponse extends ApiResponse
	{
		/**
		 * This is a primitive int, so a reply without "result" reads as 0.
		 */
		@SerializedName("result")
		public int result;
	}
	
	public static class UserStatusCheckRequest extends RequestParams
	{
		@SerializedName("user_id")
		public long userId;

		public UserStatusCheckRequest()
		{
			super();
			try
			{
				// A missing or non-numeric session id leaves userId at 0, and the request is still
				// sent.
				this.userId = Long.parseLong(SessionManager.getInstance().getUserId());
			} catch (Exception e)
			{
			}
		}
	}
	
	
	
}
