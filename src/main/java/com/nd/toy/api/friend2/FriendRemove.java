/*
 * Removes a friendship between two toys. removeFriend sends a FriendRemoveRequest holding the
 * source and target toy IDs, paired with a FriendRemoveCallback. That callback reports "suc" for
 * code 0 and forwards error codes from failed calls.
 */
package com.nd.toy.api.friend2;

import cn.nd.httpcloud.async.abs.Request;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 *
 * 删除好友
 *
 *
 */
public final class FriendRemove extends ErrorMessages{

	public FriendRemove() {
		super(ApiPaths.friendDelete);
	}
	
	public void removeFriend(long sourToyId, long targetToyId, ResultAdapter<String> callback) {
		send(new FriendRemoveRequest(sourToyId, targetToyId), new FriendRemoveCallback(this, callback));
	}

	@Override
	public Class<FriendRemoveResponse> getResponseClass() {
		return FriendRemoveResponse.class;
	}
	
	/**
	 * Serialized keys are sour_toy_id and target_toy_id, the same names the apply and update
	 * requests use.
	 */
	public static class FriendRemoveRequest extends Request{
        /**
         * 请求发起方 Toy ID
         */
		@SerializedName("sour_toy_id")
		public long sourToyId;

        /**
         * 请求接受方 Toy ID
         */
		@SerializedName("target_toy_id")
		public long targetToyId;
		
		public FriendRemoveRequest(long sourToyId, long targetToyId) {
			this.sourToyId = sourToyId;
			this.targetToyId = targetToyId;
		}
	}
	
	/**
	 * 删除好友返回值
	 */
	public static class FriendRemoveResponse extends BaseResponse {
	}
}
