/*
 * Pulls the electricity value out of a zero-code status reply and passes it, boxed as an Integer,
 * to a ResultAdapter; the online flag is not forwarded. A null reply or a nonzero code calls no
 * listener method. Transport errors report -1 when the error or its detail is missing. Otherwise
 * they show the shared message and report the code.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.request.ToyStatusRequest.ToyStatusResponse;

class ToyStatusCallback extends ResponseHandler {

	final ToyStatusRequest request;
	final ResultAdapter<Integer> listener;

	ToyStatusCallback(ToyStatusRequest request, ResultAdapter<Integer> listener) {
		this.request = request;
		this.listener = listener;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		ToyStatusResponse resp = (ToyStatusResponse) response;

		if (resp != null && resp.code == 0 && listener != null) {
			listener.onSuccess(resp.electricity);
		}
	}

	@Override
	public void onError(ErrorObject error) {
		if (error == null || error.detail == null) {
			if (listener != null) {
				listener.onErrorCode(-1);
			}
			return;
		}

		ErrorMessages.showError(error.errorCode);
		if (listener != null) {
			listener.onErrorCode(error.errorCode);
		}
	}
}
