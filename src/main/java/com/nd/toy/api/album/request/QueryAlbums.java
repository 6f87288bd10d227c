/*
 * Queries albums filtered by source, type, page and name. query builds a Request and delegates to
 * queryWithRequest. Callers can also call queryWithRequest directly with a prepared Request, for
 * example to change rows from its default of 20. QueryAlbumsCallback then delivers the data list
 * of AlbumCount entries.
 */
package com.nd.toy.api.album.request;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

/**
 * Queries albums by source, type and name. Its reply is a list.
 */
public final class QueryAlbums  extends ErrorMessages {

	public QueryAlbums(){
		super(ApiPaths.albumQuery);
	}

	public static class Request extends BaseRequest {
		@SerializedName("source")
		public String source;

		@SerializedName("rows")
		public int rows = 20;

		@SerializedName("page")
		public int page;

		@SerializedName("name")
		public String name;

		/**
		 * 小于0时不提交该字段
		 */
		@SerializedName("album_type")
		public int albumType;

		public Request(String source, int albumType, int page) {
			this.source = source;
			this.albumType = albumType;
			this.page = page;
		}

		/**
		 * Overriding toJson lets a negative albumType drop the album_type key: albumType -1 gives
		 * a body without album_type, while 0 is still sent as album_type 0.
		 */
		@Override
		public String toJson() {
			// Gson serializes by the runtime class and uses the SerializedName keys, so the key
			// removed afterwards is album_type, not albumType.
			JsonObject json = new Gson().toJsonTree(this, this.getClass()).getAsJsonObject();
			if (albumType < 0) {
				json.remove("album_type");// 移出
			}

			return json.toString();
		}
	}

	public static class Response extends BaseResponse {
		@SerializedName("data")
		public ArrayList<MsgEntity.AlbumCount> data;
	}

	public void query(String source, int albumType, int page, String name, ResultAdapter<ArrayList<MsgEntity.AlbumCount>> callback) {
		Request req = new Request(source, albumType, page);
		req.name = name;
		queryWithRequest(req, callback);
	}
	
	public void queryWithRequest(Request request, ResultAdapter<ArrayList<MsgEntity.AlbumCount>> callback) {
		ResponseHandler acb = new QueryAlbumsCallback(this, callback);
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
