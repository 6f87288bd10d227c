package com.nd.toy.api.post;

import cn.nd.httpcloud.async.abs.ApiCallback;
import cn.nd.httpcloud.async.abs.ApiResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestListener;

/**
 * Forwards success with no payload and failure with the raw error object.
 */
class UserInfoQueryCallback extends ApiCallback {
	final UserInfoQuery owner;

	final RequestListener callback;


	UserInfoQueryCallback(UserInfoQuery owner,
			RequestListener callback)
	{
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ApiResponse response)
	{
		if (callback != null)
		{
			callback.onSuccess();
		}
	}

	@Override
	public void onFailure(ErrorObject errorObject)
	{
		if (callback != null)
		{
			callback.onError(errorObject);
		}
	}
}
