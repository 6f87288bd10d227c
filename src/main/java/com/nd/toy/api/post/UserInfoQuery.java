/*
 * Sends the signed-in user's id, read from SessionManager, to the ApiPaths.systemMarkAllReply
 * endpoint. It reports only success or failure, as the reply parses into ApiResponse.Empty.
 * queryUserInfo hands the outcome to UserInfoQueryCallback.
 */
package com.nd.toy.api.post;

import cn.nd.httpcloud.async.abs.ApiResponse;
import cn.nd.httpcloud.async.abs.AsyncTaskCallback;
import cn.nd.httpcloud.async.abs.RequestParams;
import cn.nd.httpcloud.user.SessionManager;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class UserInfoQuery extends ErrorMessages 
{
	public UserInfoQuery() {
		super(ApiPaths.systemMarkAllReply);
	}

	public void queryUserInfo(AsyncTaskCallback listener)
	{
		UserInfoQueryRequest req = new UserInfoQueryRequest();
		UserInfoQueryCallback cb = new UserInfoQueryCallback(this, listener);
		this.send(req, cb);
	}
	

	@Override
	public Class<ApiResponse.Empty> getResponseClass() 
	{
		return ApiResponse.Empty.class;
	}
	
	public static class UserInfoQueryRequest extends RequestParams
	{
		@SerializedName("user_id")
		public long userId;

		public UserInfoQueryRequest()
		{
			super();
			try
			{
				// If the session id is missing or not numeric, the exception is swallowed and
				// userId stays 0, which is still sent.
				this.userId = Long.parseLong(SessionManager.getInstance().getUserId());
			} catch (Exception e)
			{
			}
		}
	}
	
	
	
}
