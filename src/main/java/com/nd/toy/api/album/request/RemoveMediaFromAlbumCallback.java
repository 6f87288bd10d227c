/*
 * Reports the outcome of a remove-media call. Code 0 gives the fixed string "suc" to the
 * ResultAdapter<String>, while a null reply or a non-zero code shows an "error code" toast and
 * returns without calling back. A transport error with a detail is shown through
 * ErrorMessages.showError and its errorCode forwarded. A null error or detail forwards -1 without
 * a message.
 */
package com.nd.toy.api.album.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class RemoveMediaFromAlbumCallback extends ResponseHandler {

	final RemoveMediaFromAlbum owner;
	final ResultAdapter<String> callback;

	RemoveMediaFromAlbumCallback(RemoveMediaFromAlbum owner, ResultAdapter<String> callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(BaseResponse response) {

		RemoveMediaFromAlbum.Response result = (RemoveMediaFromAlbum.Response) response;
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
