/*
 * Queries the toyElectricity path for a toy's status. The reply carries electricity and an online
 * flag, and ToyStatusCallback passes only electricity on to the caller's ResultAdapter.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public class ToyStatusRequest extends ErrorMessages {

	public static class ToyStatusParams extends RequestParams {
		@SerializedName("toy_id")
		public long toyId;

		public ToyStatusParams(long toyId) {
			this.toyId = toyId;
		}
	}

	public static class ToyStatusResponse extends BaseResponse {
		@SerializedName("electricity")
		public int electricity;
		/**
		 * Parsed from isonline but never passed to the listener by ToyStatusCallback.
		 */
		@SerializedName("isonline")
		public int online;
	}

	public ToyStatusRequest() {
		super(ApiPaths.toyElectricity);
	}

	@Override
	public Class<ToyStatusResponse> getResponseClass() {
		return ToyStatusResponse.class;
	}

	/**
	 * Each call creates new params and a new callback holding this request.
	 */
	public void requestToyStatus(long toyId, ResultAdapter<Integer> listener) {
		ToyStatusParams params = new ToyStatusParams(toyId);

		send(params, new ToyStatusCallback(this, listener));
	}
}
