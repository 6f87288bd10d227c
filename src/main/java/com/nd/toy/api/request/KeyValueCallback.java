/*
 * Delivers a key-value reply to a ResultAdapter when its code is zero. A null reply or a nonzero
 * code calls neither listener method and shows no toast. Transport errors report -1 when the error
 * or its detail is missing. Otherwise they show the shared message and report the error code.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.request.KeyValueRequest.KeyValueResponse;

class KeyValueCallback extends ResponseHandler {

	final KeyValueRequest request;
	final ResultAdapter<KeyValueResponse> listener;

	KeyValueCallback(KeyValueRequest request, ResultAdapter<KeyValueResponse> listener) {
		this.request = request;
		this.listener = listener;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		KeyValueResponse resp = (KeyValueResponse) response;

		if (resp != null && resp.code == 0) {
			if (listener != null) {
				listener.onSuccess(resp);
			}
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
