/*
 * Sends an add-media call on the albumAddMedia path. add wraps the album and media ids in a
 * Request and pairs it with an AddMediaToAlbumCallback that holds the caller's ResultAdapter, then
 * hands both to the inherited send. getResponseClass makes the base class read the reply as the
 * empty Response, so only the inherited code comes back.
 */
package com.nd.toy.api.album.request;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class AddMediaToAlbum extends ErrorMessages {

	public AddMediaToAlbum(){
		super(ApiPaths.albumAddMedia);
	}

	public static class Request extends BaseRequest {
		@SerializedName("album_id")
		public long albumId;

		@SerializedName("media_id")
		public long mediaId;
		
		public Request(long albumId, long mediaId) {
			this.albumId = albumId;
			this.mediaId = mediaId;
		}
	}

	public static class Response extends BaseResponse {
	}

	/**
	 * The callback may be null: AddMediaToAlbumCallback checks it before each use, so a caller can
	 * send without listening for the result.
	 */
	public void add(long albumId, long mediaId, ResultAdapter<String> callback) {
		Request request = new Request(albumId, mediaId);

		ResponseHandler acb = new AddMediaToAlbumCallback(this, callback);
		send(request, acb);
	}

	@Override
	public Class<Response> getResponseClass() {
		return Response.class;
	}
}
