/*
 * Checks PostList replies before the ResultAdapter sees them: only a non-null response with code 0
 * delivers its post list. Transport errors that carry a message are shown through
 * ErrorMessages.showError and reported by code. Errors without detail are reported as -1.
 */
package com.nd.toy.api.post;

import cn.nd.httpcloud.async.abs.ApiCallback;
import cn.nd.httpcloud.async.abs.ApiResponse;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

import java.util.ArrayList;

class PostListCallback extends ApiCallback {
	final PostList owner;

	final ResultAdapter<ArrayList<MsgEntity.SuggestInfo> > listener;

	PostListCallback(PostList owner, ResultAdapter<ArrayList<MsgEntity.SuggestInfo> > listener)
	{
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onSuccess(BaseResponse response)
	{
		PostList.PostListResponse res = (PostList.PostListResponse) response;
		if (res != null && res.code == 0)
		{
			if (listener != null)
			{
				listener.onSuccess(res.posts);
			}
		} else
		{
			// In this branch only the toast appears; no listener method is called.
			ToastUtil.showMessage("error code");
		}
	}

	@Override
	public void onError(ErrorObject errorObject)
	{
		// An ErrorObject without a message counts as having no detail, so nothing is shown and -1
		// is reported in place of its code.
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
