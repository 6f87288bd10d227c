/*
 * Fetches one page of albums on the albumPageRecommend path. list builds a Request of page and
 * rows, and ListMyAlbumsCallback returns the whole Response. Here the albums list is read as
 * MsgEntity.AlbumInfo rather than AlbumCount, so the reply's items must match AlbumInfo's JSON
 * names.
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

public final class ListMyAlbums extends ErrorMessages {

	public ListMyAlbums() {
		super(ApiPaths.albumPageRecommend);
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
		public ArrayList<MsgEntity.AlbumInfo> albums;

		@SerializedName("page")
		public int page;
	}

	/**
	 * No default page or row count is applied; both values go out exactly as passed.
	 */
	public void list(int page, int rows, ResultAdapter<Response> callback) {
		Request request = new Request(page, rows);
		ResponseHandler acb = new ListMyAlbumsCallback(this, callback);
		send(request, acb);
	}

	@Override
	public Class<Response> getResponseClass() {
		return Response.class;
	}
}
