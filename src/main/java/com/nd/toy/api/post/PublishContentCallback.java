/*
 * Converts a PublishContent reply into ResultAdapter calls, so each outcome reaches a non-null
 * listener. Success delivers the new id. A reply code other than 0, or an error without a message,
 * delivers -1. Other errors deliver the transport error code.
 */
package com.nd.toy.api.post;

import cn.nd.httpcloud.async.abs.ApiCallback;
import cn.nd.httpcloud.async.abs.ApiResponse;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class PublishContentCallback extends ApiCallback {
	final PublishContent owner;

	final ResultAdapter<Long> listener;

	PublishContentCallback(PublishContent owner, ResultAdapter<Long> listener)
	{
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onSuccess(BaseResponse response)
	{
		PublishContent.PublishContentResponse res = (PublishContent.PublishContentResponse) response;
		// Only code 0 counts as success; anything else shows a toast and the listener is told
		// of the error.
		if (res != null && res.code == 0)
		{
			if (listener != null)
			{
				// id is a primitive long, so a reply with no "id" field yields 0 rather than null.
				listener.onSuccess(res.id);
			}
		} else
		{
			ToastUtil.showMessage("error code");
			if (listener != null)
			{
				listener.onErrorCode(-1);
			}
		}
	}

	@Override
	public void onError(ErrorObject errorObject)
	{
		// A missing message is handled like a missing error object: nothing is shown and -1 is
		// reported instead of the code.
		if (errorObject != null && errorObject.message != null)
		{
			ErrorMessages.showError(errorObject.code);
			if (listener != null)
			{
				listener.onErrorCode(errorObject.code);
			}
		} else
		{
			if (listener != null)
			{
				listener.onErrorCode(-1);
			}
		}
	}
}
