/*
 * Changes how one toy records another in its friend list. updateFriendProfile puts the source and
 * target toy IDs, nickname and voice into a FriendProfileUpdateRequest and sends it with a
 * FriendProfileCallback. The reply type has no fields of its own, so success reaches the caller
 * only as "suc".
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
 * 修改好友信息接口
 */

public final class FriendProfileUpdate extends ErrorMessages{
	
	public FriendProfileUpdate() {
		super(ApiPaths.friendModify);
	}

	public void updateFriendProfile(long sourToyId, long targetToyId, String nickname, String voice, ResultAdapter<String> callback) {
		// A new callback per call binds this reply to the given adapter; the ResultAdapter<String>
		// type matches the "suc" string the callback delivers.
		send(new FriendProfileUpdateRequest(sourToyId, targetToyId, nickname, voice), new FriendProfileCallback(this, callback));
	}

	@Override
	public Class<FriendProfileUpdateResponse> getResponseClass() {
		return FriendProfileUpdateResponse.class;
	}

	public static class FriendProfileUpdateRequest extends Request{

        /**
         * 请求发起方 Toy ID
         */
		@SerializedName("sour_toy_id")
		public long sourToyId;

        /**
         * 请求接收方 Toy ID
         */
		@SerializedName("target_toy_id")
		public long targetToyId;

        /**
         * 昵称
         */
		@SerializedName("nickname")
		public String nickname;

        /**
         * 语音
         */
		@SerializedName("voice")
		public String voice;
		
		/**
		 * Source comes before target; both are long, so swapped arguments compile without error.
		 */
		public FriendProfileUpdateRequest(long sourToyId, long targetToyId, String nickname, String voice) {
			this.sourToyId = sourToyId;
			this.targetToyId = targetToyId;
			this.nickname = nickname;
			this.voice = voice;
		}
	}

    public static class FriendProfileUpdateResponse extends BaseResponse {
    }
}
