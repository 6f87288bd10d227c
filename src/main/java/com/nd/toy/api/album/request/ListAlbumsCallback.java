/*
 * Delivers a ListAlbums reply unchanged to a ResultAdapter<ListAlbums.Response>. A null reply or a
 * non-zero code shows an "error code" toast and returns without calling back. A transport error
 * with a detail is shown through ErrorMessages.showError and its errorCode forwarded; one without
 * a detail forwards -1.
 */
package com.nd.toy.api.album.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class ListAlbumsCallback extends ResponseHandler {

	final ListAlbums owner;
	final ResultAdapter<ListAlbums.Response> callback;

	ListAlbumsCallback(ListAlbums owner, ResultAdapter<ListAlbums.Response> callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(BaseResponse response) {

		ListAlbums.Response result = (ListAlbums.Response) response;
		if (result == null || result.code != 0) {
			ToastUtil.showMessage("error code");
			return;
		}

		if (callback != null) {
			// The same Response object is passed on, so the caller reads count, page and albums
			// straight from the reply.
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
