/*
 * Delivers the data list of a QueryAlbums reply to a ResultAdapter. Unlike most handlers in this
 * package, it shows no toast on a bad reply and calls onErrorCode instead. That code is -1 for a
 * null reply and the reply's own code otherwise, so a caller with a callback hears back on a bad
 * reply too. A transport error with a detail goes through ErrorMessages.showError and forwards
 * errorCode; without a detail, -1 is forwarded.
 */
package com.nd.toy.api.album.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

class QueryAlbumsCallback extends ResponseHandler {

	final QueryAlbums owner;
	final ResultAdapter<ArrayList<MsgEntity.AlbumCount>> callback;

	QueryAlbumsCallback(QueryAlbums owner, ResultAdapter<ArrayList<MsgEntity.AlbumCount>> callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(BaseResponse response) {

		// A null response or a non-zero code field is reported as an error.
		QueryAlbums.Response result = (QueryAlbums.Response) response;

		if (result == null) {
			if (callback != null) {
				callback.onErrorCode(-1);
			}
			return;
		}
		if (result.code != 0) {
			if (callback != null) {
				callback.onErrorCode(result.code);
			}
			return;
		}

		if (callback != null) {
			// data may be null when the reply carries no data array; it is passed on as it is.
			callback.onSuccess(result.data);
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
