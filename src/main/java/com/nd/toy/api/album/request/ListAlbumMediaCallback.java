/*
 * Passes the items of a ListAlbumMedia reply to the caller. A null reply or a non-zero code shows
 * an "error code" toast and returns without calling the callback. A transport error forwards its
 * errorCode, or -1 when the error or its detail is null, and shows no toast.
 */
package com.nd.toy.api.album.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

import java.util.ArrayList;

class ListAlbumMediaCallback extends ResponseHandler {

	final ListAlbumMedia owner;
	final ResultAdapter<ArrayList<MsgEntity.DownloadMedia>> callback;

	ListAlbumMediaCallback(ListAlbumMedia owner, ResultAdapter<ArrayList<MsgEntity.DownloadMedia>> callback) {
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
			// Each item's download field is reset to 0 before delivery. A null list skips the loop
			// and is passed on as null.
			if (result.items != null) {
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
