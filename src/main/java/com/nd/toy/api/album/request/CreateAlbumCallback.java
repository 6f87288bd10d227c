/*
 * Delivers the album_id of a successful create to the ResultAdapter<Long>. A null reply or a
 * non-zero code shows an "error code" toast and returns without calling the callback, so the
 * caller hears nothing in that case. A transport error forwards its errorCode, or -1 if the error
 * or its detail is null.
 */
package com.nd.toy.api.album.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class CreateAlbumCallback extends ResponseHandler {

	final CreateAlbum owner;
	final ResultAdapter<Long> callback;

	CreateAlbumCallback(CreateAlbum owner, ResultAdapter<Long> callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		CreateAlbum.Response result = (CreateAlbum.Response) response;
		if (result == null || result.code != 0) {
			ToastUtil.showMessage("error code");
			return;
		}

		if (callback != null){
			callback.onSuccess(result.albumId);
		}
	}

	@Override
	public void onError(ErrorObject error) {
		
		if (error != null && error.detail != null ){
			
			if (callback != null){
				callback.onErrorCode(error.errorCode);
			}
		}else{
			if (callback != null){
				callback.onErrorCode(-1);
			}
		}
	}
	
}
