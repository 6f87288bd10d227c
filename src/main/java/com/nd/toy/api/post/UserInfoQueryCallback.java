/*
 * Passes a UserInfoQuery outcome to its AsyncTaskCallback: nothing on success and the raw
 * ErrorObject on failure. When the callback is null, both outcomes are dropped.
 */
package com.nd.toy.api.post;

import cn.nd.httpcloud.async.abs.ApiCallback;
import cn.nd.httpcloud.async.abs.ApiResponse;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.AsyncTaskCallback;

class UserInfoQueryCallback extends ApiCallback {
	final UserInfoQuery owner;

	final AsyncTaskCallback callback;


	UserInfoQueryCallback(UserInfoQuery owner,
			AsyncTaskCallback callback)
	{
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(BaseResponse response)
	{
		if (callback != null)
		{
			callback.onSuccess();
		}
	}

	@Override
	public void onError(ErrorObject errorObject)
	{
		if (callback != null)
		{
			callback.onFailure(errorObject);
		}
	}
}
