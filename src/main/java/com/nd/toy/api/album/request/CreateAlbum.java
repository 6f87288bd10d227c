/*
 * Creates an album. create packs the name, icon, media list, album type and source into a Request,
 * wraps the caller's ResultAdapter<Long> in a CreateAlbumCallback, and passes both to the
 * inherited send on the albumAdd path set in the constructor. The Response adds album_id to the
 * inherited code, and the callback hands that id back as the new album's id.
 */
package com.nd.toy.api.album.request;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class CreateAlbum extends ErrorMessages {

	public CreateAlbum(){
		super(ApiPaths.albumAdd);
	}

	public static class Request extends BaseRequest {
		@SerializedName("name")
		public String name;

		@SerializedName("icon")
		public String icon;

		/**
		 * mediaList is sent as the single string the caller gives; no joining or formatting of ids
		 * happens here.
		 */
		@SerializedName("media_list")
		public String mediaList;

		@SerializedName("album_type")
		public int albumType;
		@SerializedName("source")
		public int source;

		public Request(String name, String icon, String mediaList, int albumType, int source) {
			this.name = name;
			this.icon = icon;
			this.mediaList = mediaList;
			this.albumType = albumType;
			this.source = source;
		}
		
	}

	public static class Response extends BaseResponse {
		@SerializedName("album_id")
		public long albumId;
	}

	public void create(String name, String icon, String mediaList, int albumType, int source, ResultAdapter<Long> callback) {
		Request request = new Request(name, icon, mediaList, albumType, source);
		ResponseHandler acb = new CreateAlbumCallback(this, callback);
		send(request, acb);
	}

	@Override
	public Class<Response> getResponseClass() {
		return Response.class;
	}
}
