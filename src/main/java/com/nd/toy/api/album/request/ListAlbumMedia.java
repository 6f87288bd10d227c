/*
 * Requests the media of one album for one toy. list sends page 1 with 20 rows. listPaged overrides
 * both values and is handled by ListAlbumMediaPagedCallback instead of ListAlbumMediaCallback.
 * Both handlers set each item's download field to 0 before passing the list on, and Response reads
 * the reply's data array as DownloadMedia items.
 */
package com.nd.toy.api.album.request;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

/**
 * Lists the media in one album. Its reply is a list, so isRspDataList returns true.
 */
public final class ListAlbumMedia extends ErrorMessages {

	public ListAlbumMedia() {
		super(ApiPaths.albumDetail);
	}

	public static class Request extends BaseRequest {
		/**
		 * These defaults of page 1 and 20 rows apply whenever the caller does not set the values,
		 * as in list.
		 */
		@SerializedName("page")
		public int page = 1;

		@SerializedName("rows")
		public int rows = 20;

		@SerializedName("album_id")
		public long albumId;

		@SerializedName("toy_id")
		public long toyId;
		
		public Request(long albumId, long toyId) {
			this.albumId = albumId;
			this.toyId = toyId;
		}
	}

	public static class Response extends BaseResponse {
		@SerializedName("data")
		public ArrayList<MsgEntity.DownloadMedia> items;
	}

	public void list(long albumId, long toyId, ResultAdapter<ArrayList<MsgEntity.DownloadMedia>> callback) {
		Request request = new Request(albumId, toyId);
		ResponseHandler acb = new ListAlbumMediaCallback(this, callback);
		send(request, acb);
	}

	/**
	 * page and rows go out unchanged, with no check for zero or negative values; for example, page
	 * 3 with rows 10 is sent exactly as given.
	 */
	public void listPaged(long albumId, long toyId, int page, int rows, ResultAdapter<ArrayList<MsgEntity.DownloadMedia>> callback) {
		Request request = new Request(albumId, toyId);
		request.page = page;
		request.rows = rows;
		ResponseHandler acb = new ListAlbumMediaPagedCallback(this, callback);
		send(request, acb);
	}

	@Override
	public boolean isRspDataList() {
		return true;
	}

	@Override
	public Class<Response> getResponseClass() {
		return Response.class;
	}
}
