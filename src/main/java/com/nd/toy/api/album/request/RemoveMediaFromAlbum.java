/*
 * Removes one media item from an album. remove packs both ids into a Request, pairs it with a
 * RemoveMediaFromAlbumCallback for the caller's ResultAdapter<String>, and hands both to the
 * inherited send on the albumDeleteMedia path. The empty Response leaves only the inherited code
 * to check.
 */
package com.nd.toy.api.album.request;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class RemoveMediaFromAlbum extends ErrorMessages {

	public RemoveMediaFromAlbum() {
		super(ApiPaths.albumDeleteMedia);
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

	public void remove(long albumId, long mediaId, ResultAdapter<String> callback) {
		Request request = new Request(albumId, mediaId);

		ResponseHandler acb = new RemoveMediaFromAlbumCallback(this, callback);
		send(request, acb);
	}

	@Override
	public Class<Response> getResponseClass() {
		return Response.class;
	}
}
