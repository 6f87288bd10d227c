/*
 * Sends a bind code to the toyFind path and reads the reply into BindToyResponse, which
 * BindToyCallback casts and converts into a Toy for the ResultAdapter.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity.Toy;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public class BindToyRequest extends ErrorMessages {

	public static class BindToyParams extends RequestParams {
		@SerializedName("bind_code")
		public String bindCode;

		public BindToyParams(String bindcode) {
			this.bindCode = bindcode;
		}
	}

	public static class BindToyResponse extends BaseResponse {
		@SerializedName("toy_id")
		public long toyId;
		@SerializedName("nickname")
		public String nickname;
		@SerializedName("icon")
		public String icon;
	}

	public BindToyRequest() {
		super(ApiPaths.toyFind);
	}

	@Override
	public Class<BindToyResponse> getResponseClass() {
		return BindToyResponse.class;
	}

	/**
	 * bitcode is sent unchanged as the bind_code field, and this request object is passed to the
	 * callback along with the listener.
	 */
	public void bindToy(String bitcode, ResultAdapter<Toy> listener) {
		BindToyParams params = new BindToyParams(bitcode);

		send(params, new BindToyCallback(this, listener));
	}
}
