/*
 * Queries a toy's blacklist. fetchBlacklist wraps the toy ID in a BlacklistRequest and sends it
 * through the inherited send, paired with a BlacklistCallback. That callback casts the reply to
 * BlacklistResponse and hands its data list to the caller's adapter.
 */
package com.nd.toy.api.friend2;

import cn.nd.httpcloud.async.abs.Request;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

/**
 * 获取黑名单
 */
public final class BlacklistFetch extends ErrorMessages {

	public BlacklistFetch() {
		super(ApiPaths.friendQueryApply);
	}

    @Override
	public boolean isRspDataList() {
		return true;
	}
	
	public void fetchBlacklist(long toyId, ResultAdapter<ArrayList<MsgEntity.SourToyIcon>> callback) {
		send(new BlacklistRequest(toyId), new BlacklistCallback(this, callback));
	}

	@Override
	public Class<BlacklistResponse> getResponseClass() {
		return BlacklistResponse.class;
	}
	
	public static class BlacklistRequest extends Request{
		@SerializedName("toy_id")
		public long toyId;
		
		public BlacklistRequest(long toyId) {
			this.toyId = toyId;
		}
	}
	
	public static class BlacklistResponse extends BaseResponse {
		@SerializedName("data")
		public ArrayList<MsgEntity.SourToyIcon> data;
	}
}
