/*
 * Asks the toyQueryData path for the values stored under a list of keys for one toy, along with
 * its online flag. Each returned entry pairs a key with a raw JsonObject value, left for the
 * caller to interpret. KeyValueCallback hands the whole response over on a zero code.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

public class KeyValueRequest extends ErrorMessages {

	public static class KeyValueParams extends RequestParams {
		@SerializedName("toy_id")
		public long toyId;
		@SerializedName("keys")
		public ArrayList<String> keys;

		public KeyValueParams(long toyId, ArrayList<String> keys) {
			this.toyId = toyId;
			this.keys = keys;
		}
	}

	public static class KeyValueResponse extends BaseResponse {
		@SerializedName("isonline")
		public int online;
		@SerializedName("elems")
		public ArrayList<KeyValueEntry> elements;
	}

	public static class KeyValueEntry {
		@SerializedName("key")
		public String key;
		/**
		 * Values stay as JsonObject, so whoever reads each key decodes its structure.
		 */
		@SerializedName("value")
		public JsonObject value;
	}

	public KeyValueRequest() {
		super(ApiPaths.toyQueryData);
	}

	@Override
	public Class<? extends BaseResponse> getResponseClass() {
		return KeyValueResponse.class;
	}

	public void requestKeyValues(long toyId, ArrayList<String> keys, ResultAdapter<KeyValueResponse> listener) {
		KeyValueParams params = new KeyValueParams(toyId, keys);

		send(params, new KeyValueCallback(this, listener));
	}
}
