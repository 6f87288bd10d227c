/*
 * Turns the bind reply into a Toy for the caller. A zero code copies the toy id, nickname and icon
 * into a new Toy. Any other code, or a null reply, only shows a toast. A transport error goes to
 * the listener's onErrorCode, with -1 when no error detail is present.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.MsgEntity.Toy;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.request.BindToyRequest.BindToyResponse;
import com.nd.toy.api.net.ToastUtil;

class BindToyCallback extends ResponseHandler {

	final BindToyRequest request;
	final ResultAdapter<Toy> listener;

	BindToyCallback(BindToyRequest request, ResultAdapter<Toy> listener) {
		this.request = request;
		this.listener = listener;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		BindToyResponse resp = (BindToyResponse) response;

		if (resp != null && resp.code == 0) {
			if (listener != null) {
				Toy toy = new Toy();
				toy.toyId = resp.toyId;
				toy.nickName = resp.nickname;
				toy.icon = resp.icon;
				listener.onSuccess(toy);
			}
		}
		else {
			ToastUtil.showMessage("error code");
		}
	}

	@Override
	public void onError(ErrorObject error) {
		// A missing error or detail skips the shared error display and reports -1.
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
