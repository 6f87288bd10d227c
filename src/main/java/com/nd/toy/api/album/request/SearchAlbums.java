/*
 * Searches albums by tag one page at a time on the albumPageTag path. search sends the tag, page
 * and rows, and SearchAlbumsCallback returns the whole Response with count, page and the
 * AlbumCount list.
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

public final class SearchAlbums extends ErrorMessages {

	public SearchAlbums(){
		super(ApiPaths.albumPageTag);
	}

	public static class Request extends BaseRequest {
		@SerializedName("tag")
		public String tag;
		@SerializedName("page")
		public int page;

		@SerializedName("rows")
		public int rows;

		public Request(String tag, int page, int rows) {
			this.tag = tag;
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
	 * Only the Response is delivered, not a separate list, so callers read albums, count and page
	 * from one object. A reply with a non-zero code never reaches this callback.
	 */
	public void search(String tag, int page, int rows, ResultAdapter<Response> callback) {
		Request request = new Request(tag, page, rows);
		ResponseHandler acb = new SearchAlbumsCallback(this, callback);
		send(request, acb);
	}

	@Override
	public Class<Response> getResponseClass() {
		return Response.class;
	}
}
