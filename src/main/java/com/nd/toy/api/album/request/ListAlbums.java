/*
 * Fetches one page of albums on the albumPageHot path. list sends page and rows, and
 * ListAlbumsCallback hands back the whole Response, so the caller gets count, page and the
 * AlbumCount list together.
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

public final class ListAlbums extends ErrorMessages {

	public ListAlbums() {
		super(ApiPaths.albumPageHot);
	}

	public static class Request extends BaseRequest {
		@SerializedName("page")
		public int page;

		@SerializedName("rows")
		public int rows;

		public Request(int page, int rows) {
			this.page = page;
			this.rows = rows;
		}
	}

	public static class Response extends BaseResponse {
		@SerializedName("count")
		public int count;

		@SerializedName("albums")
		public ArrayList<MsgEntity.AlbumCount> albums;

		@SerializedName("page")
		public int page;
	}

	/**
	 * The ResultAdapter receives the full Response rather than just the list, so one callback
	 * carries both the paging fields and the items. page and rows get no defaults here.
	 */
	public void list(int page, int rows, ResultAdapter<Response> callback) {
		Request request = new Request(page, rows);
		ResponseHandler acb = new ListAlbumsCallback(this, callback);
		send(request, acb);
	}

	@Override
	public Class<Response> getResponseClass() {
		return Response.class;
	}
}
