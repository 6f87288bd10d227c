/*
 * Fetches one album's details by id. get sends a Request holding album_id and routes the reply
 * through GetAlbumCallback to a ResultAdapter<MsgEntity.AlbumInfo>. Response holds the album
 * fields of the reply: name, icon, number, type, id and source. The callback copies it into
 * AlbumInfo by JSON key, so these serialized names must stay in step with AlbumInfo for the values
 * to carry over.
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

public final class GetAlbum extends ErrorMessages {

	public GetAlbum() {
		super(ApiPaths.albumInfo);
	}

	public static class Request extends BaseRequest {
		@SerializedName("album_id")
		public long albumId;

		public Request(long albumId) {
			this.albumId = albumId;
		}
	}

	public static class Response extends BaseResponse {
		@SerializedName("name")
		public String name;

		@SerializedName("icon")
		public String icon;

		@SerializedName("number")
		public long number;

		@SerializedName("album_type")
		public int albumType;

		@SerializedName("album_id")
		public long albumId;

		@SerializedName("source")
		public int source;
	}

	public void get(long albumId, ResultAdapter<MsgEntity.AlbumInfo> callback) {
		Request request = new Request(albumId);

		ResponseHandler acb = new GetAlbumCallback(this, callback);
		send(request, acb);
	}

	@Override
	public Class<Response> getResponseClass() {
		return Response.class;
	}
}
