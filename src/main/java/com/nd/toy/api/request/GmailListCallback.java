/*
 * Hands a parsed mail list reply straight to a ProgressCallback without checking its code. Errors
 * become onFailure with the error code and the message ErrorMessages derives from the error. The
 * listener is called without a null check, so one must be supplied.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.request.GmailListRequest.GmailListResponse;

class GmailListCallback extends ResponseHandler {

	final GmailListRequest request;
	final ProgressCallback<GmailListResponse> listener;

	GmailListCallback(GmailListRequest request, ProgressCallback<GmailListResponse> listener) {
		this.request = request;
		this.listener = listener;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		GmailListResponse resp = (GmailListResponse) response;
		listener.onSuccess(resp);
	}

	@Override
	public void onError(ErrorObject error) {
		listener.onFailure(error.errorCode, ErrorMessages.getErrorMessage(error));
	}
}
