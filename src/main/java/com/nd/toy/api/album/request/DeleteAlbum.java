/*
 * Deletes one album by id. delete wraps the id in a Request, pairs it with a DeleteAlbumCallback
 * for the caller's ResultAdapter<String>, and hands both to the inherited send on the albumDelete
 * path given to the constructor. The empty Response means only the inherited code is read back.
 */
package com.nd.toy.api.album.request;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class DeleteAlbum extends ErrorMessages {

	public DeleteAlbum() {
		super(ApiPaths.albumDelete);
	}

	public static class Request extends BaseRequest {
		@SerializedName("album_id")
		public long albumId;

		public Request(long albumId) {
			this.albumId = albumId;
		}
	}

	public static class Response extends BaseResponse {
	}

	public void delete(long albumId, ResultAdapter<String> callback) {
		Request request = new Request(albumId);

		ResponseHandler acb = new DeleteAlbumCallback(this, callback);
		send(request, acb);
	}

	@Override
	public Class<Response> getResponseClass() {
		return Response.class;
	}
}
