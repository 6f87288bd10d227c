/*
 * Reports the outcome of a delete to a ResultAdapter<String>. Code 0 gives the fixed string "suc",
 * while a null reply or a non-zero code shows an "error code" toast and returns without calling
 * back. A transport error that has a detail is first shown through ErrorMessages.showError and
 * then its errorCode is forwarded; one without a detail only forwards -1.
 */
package com.nd.toy.api.album.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class DeleteAlbumCallback extends ResponseHandler {

	final DeleteAlbum owner;
	final ResultAdapter<String> callback;

	DeleteAlbumCallback(DeleteAlbum owner, ResultAdapter<String> callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(BaseResponse response) {

		DeleteAlbum.Response result = (DeleteAlbum.Response) response;
		if (result == null || result.code != 0) {
			ToastUtil.showMessage("error code");
			return;
		}

		if (callback != null) {
			callback.onSuccess("suc");
		}
	}

	@Override
	public void onError(ErrorObject error) {

		if (error != null && error.detail != null) {
			ErrorMessages.showError(error.errorCode);
			if (callback != null) {
				callback.onErrorCode(error.errorCode);
			}
		} else {
			if (callback != null) {
				callback.onErrorCode(-1);
			}
		}
	}
}
