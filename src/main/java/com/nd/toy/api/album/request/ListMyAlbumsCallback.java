/*
 * Passes a ListMyAlbums reply unchanged to a ResultAdapter<ListMyAlbums.Response>. On a null reply
 * or a non-zero code only an "error code" toast is shown and the callback is not called, so
 * callers get no answer in that case. A transport error with a detail is shown via
 * ErrorMessages.showError and its errorCode forwarded; any other error forwards -1.
 */
package com.nd.toy.api.album.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class ListMyAlbumsCallback extends ResponseHandler {

	final ListMyAlbums owner;
	final ResultAdapter<ListMyAlbums.Response> callback;

	ListMyAlbumsCallback(ListMyAlbums owner, ResultAdapter<ListMyAlbums.Response> callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(BaseResponse response) {

		ListMyAlbums.Response result = (ListMyAlbums.Response) response;
		if (result == null || result.code != 0) {
			ToastUtil.showMessage("error code");
			return;
		}

		if (callback != null) {
			callback.onSuccess(result);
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
