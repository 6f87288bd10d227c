/*
 * Turns a GetAlbum reply into a MsgEntity.AlbumInfo for the caller. Unlike the other handlers in
 * this package it never checks the reply's code, and it does nothing at all when the callback is
 * null. A transport error with a detail shows its message through ErrorMessages.showError and
 * forwards errorCode; otherwise -1 is forwarded.
 */
package com.nd.toy.api.album.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.google.gson.Gson;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;

class GetAlbumCallback extends ResponseHandler {

	final GetAlbum owner;
	final ResultAdapter<MsgEntity.AlbumInfo> callback;

	GetAlbumCallback(GetAlbum owner, ResultAdapter<MsgEntity.AlbumInfo> callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(BaseResponse response) {

		if (callback != null) {
			try {
				GetAlbum.Response result = (GetAlbum.Response) response;
				// The reply is written back to JSON and parsed as AlbumInfo, so fields are matched
				// by their JSON names; AlbumInfo fields with no matching name keep their default
				// values.
				String json = new Gson().toJson(result);
				MsgEntity.AlbumInfo album = new Gson().fromJson(json, MsgEntity.AlbumInfo.class);

				callback.onSuccess(album);
			} catch (Exception e) {
				callback.onErrorCode(-1);
			}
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
