/*
 * Forwards a UserStatusCheck reply to its ResultAdapter. Success delivers the whole parsed
 * response; errors deliver only the numeric code. Nothing is shown to the user, and the reply code
 * is not checked.
 */
package com.nd.toy.api.post;

import cn.nd.httpcloud.async.abs.ApiCallback;
import cn.nd.httpcloud.async.abs.ApiResponse;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.toy.api.ResultAdapter;

class UserStatusCheckCallback extends ApiCallback {
	final UserStatusCheck owner;

	final ResultAdapter<UserStatusCheck.UserStatusCheckResponse> listener;

	UserStatusCheckCallback(UserStatusCheck owner,
			ResultAdapter<UserStatusCheck.UserStatusCheckResponse> listener)
	{
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onSuccess(BaseResponse response)
	{
		if (listener != null)
		{
			listener.onSuccess((UserStatusCheck.UserStatusCheckResponse) response);
		}
	}

	@Override
	public void onError(ErrorObject errorObject)
	{
		// A null ErrorObject means onErrorCode is never called, unlike PostListCallback, which
		// reports -1 in that case.
		if (listener != null && errorObject != null)
		{
			listener.onErrorCode(errorObject.code);
		}
	}
}
