/*
 * Updates fields of one album on the ndAlbumUpdate path. Each static setter builds a Request
 * holding the album id plus the values it changes, then sends it through a fresh UpdateAlbum.
 * update wraps the AsyncCallback in a TaskCallback and hands both to the inherited send.
 * Request.toJson drops album_type and source while they stay negative, so setters that leave them
 * alone do not send them, and replies are read as BaseResponse.Simple.
 */
package com.nd.toy.api.album.request;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.HttpCallback;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * 更新相册信息
 *
 */
public final class UpdateAlbum extends ErrorMessages {
	/**
	 * setInfo writes these values into source. They are public static non-final ints, so changing
	 * them changes what every later setInfo call sends.
	 */
	public static int SOURCE_PUBLIC = 2;
	public static int SOURCE_PRIVATE = 1;

	public UpdateAlbum() {
		super(ApiPaths.ndAlbumUpdate);
	}

	public static class Request extends BaseRequest {
		@SerializedName("name")
		public String name;

		@SerializedName("icon")
		public String icon;

		@SerializedName("media_list")
		public String mediaList;

		/**
		 * The default of -1 marks album_type as unset so that toJson leaves it out; any negative
		 * value has the same effect.
		 */
		@SerializedName("album_type")
		public int albumType = -1;

		@SerializedName("source")
		public int source = -1;

		@SerializedName("album_id")
		public long albumId;

		@SerializedName("info")
		public String info;

		public Request(long albumId) {
			this.albumId = albumId;
		}

		@Override
		public String toJson() {
			JsonObject json = toJsonTree();
			if (albumType < 0) {
				json.remove("album_type");// 移除为-1的属性值
			}
			if (source < 0) {
				json.remove("source");// 移除为-1的属性值
			}
			return json.toString();
		}

	}

	public static void setName(long albumId, String name, AsyncCallback callback) {
		UpdateAlbum.Request request = new UpdateAlbum.Request(albumId);
		request.name = name;

		new UpdateAlbum().update(request, callback);
	}

	public static void setIcon(long albumId, String icon, AsyncCallback callback) {
		UpdateAlbum.Request request = new UpdateAlbum.Request(albumId);
		request.icon = icon;

		new UpdateAlbum().update(request, callback);
	}

	public static void setAlbumType(long albumId, int albumType, AsyncCallback callback) {
		UpdateAlbum.Request request = new UpdateAlbum.Request(albumId);
		request.albumType = albumType;

		new UpdateAlbum().update(request, callback);
	}

	/**
	 * setInfo also sets source: isPublic true sends 2 and false sends 1, so this call changes
	 * visibility along with the info text.
	 */
	public static void setInfo(long albumId, String info, boolean isPublic, AsyncCallback callback) {
		UpdateAlbum.Request request = new UpdateAlbum.Request(albumId);
		request.info = info;
		request.source = isPublic ? SOURCE_PUBLIC : SOURCE_PRIVATE;

		new UpdateAlbum().update(request, callback);
	}

	public void update(UpdateAlbum.Request request, AsyncCallback callback) {
		HttpCallback acb = new TaskCallback(this, callback);
		send(request, acb);
	}

	@Override
	public Class<BaseResponse.Simple> getResponseClass() {
		return BaseResponse.Simple.class;
	}
}
