/*
 * Handles replies to ListAlbumMedia.listPaged. A null reply or a non-zero code shows an "error
 * code" toast and stops without calling back. For a code-0 reply, every item's download field is
 * set to 0 and the list, which may be null, is passed to the callback. A transport error forwards
 * its errorCode, or -1 when the error or its detail is null.
 */
package com.nd.toy.api.album.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

import java.util.ArrayList;

class ListAlbumMediaPagedCallback extends ResponseHandler {

	final ListAlbumMedia owner;
	final ResultAdapter<ArrayList<MsgEntity.DownloadMedia>> callback;

	ListAlbumMediaPagedCallback(ListAlbumMedia owner, ResultAdapter<ArrayList<MsgEntity.DownloadMedia>> callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(BaseResponse response) {

		ListAlbumMedia.Response result = (ListAlbumMedia.Response) response;
		if (result == null || result.code != 0) {
			ToastUtil.showMessage("error code");
			return;
		}

		if (callback != null) {
			if (result.items != null) {
				// Resetting download here means the items of every page reach the caller with
				// download set to 0, whatever the server sent.
				for (MsgEntity.DownloadMedia ent : result.items) {
					ent.download = 0;
				}
			}
			callback.onSuccess(result.items);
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
