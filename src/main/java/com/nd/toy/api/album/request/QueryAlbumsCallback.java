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

		// The code field is not checked here, and a null response would fail when data is read
		// below.
		QueryAlbums.Response result = (QueryAlbums.Response) response;

		if (callback != null) {
			// data may be null if the server omits it.
			callback.onSuccess(result.data);
		}
	}

	@Override
	public void onError(ErrorObject error) {

		// Detailed errors are shown and forwarded; otherwise -1 is sent.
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
