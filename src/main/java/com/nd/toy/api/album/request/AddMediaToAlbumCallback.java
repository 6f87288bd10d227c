/*
 * Turns the reply of an add-media call into a ResultAdapter<String> outcome. A reply with code 0
 * yields the fixed string "suc". A null reply or a non-zero code shows an "error code" toast and
 * returns without telling the callback. A transport error passes its errorCode on, or -1 when the
 * error or its detail is null.
 */
package com.nd.toy.api.album.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class AddMediaToAlbumCallback extends ResponseHandler {

	final AddMediaToAlbum owner;
	final ResultAdapter<String> callback;

	AddMediaToAlbumCallback(AddMediaToAlbum owner, ResultAdapter<String> callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(BaseResponse response) {

		AddMediaToAlbum.Response result = (AddMediaToAlbum.Response) response;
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
