/*
 * Sends a friend request from one toy to another. sendFriendApply packs the five values into a
 * FriendApplyRequest, whose fields Gson serializes under snake_case keys, and sends it with a
 * FriendApplyCallback. Because FriendApplyResponse adds no fields beyond BaseResponse, that
 * callback reports the fixed string "suc" on a zero code.
 */
package com.nd.toy.api.friend2;

import cn.nd.httpcloud.async.abs.Request;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * 好友申请(发送)
 */
public final class FriendApply extends ErrorMessages {

	public FriendApply() {
		super(ApiPaths.friendApply);
	}

    /**
     * 发送申请
     *
     * @param sourToyId   请求发起方 Toy ID
     * @param targetToyId   请求接收方 Toy ID
     * @param nickname  请求发起方昵称
     * @param voice     请求发起方语音
     * @param desc      备注昵称
     *
     * @param callback  {@link com.nd.toy.api.ResultAdapter} 返回成功或者失败
     */
	public void sendFriendApply(long sourToyId, long targetToyId, String nickname, String voice, String desc, ResultAdapter<String> callback) {
		// No argument is checked here, and null strings are stored in the request as they are; a
		// new FriendApplyCallback is built for each call, tying each reply to the adapter passed
		// with it.
		send(new FriendApplyRequest(sourToyId, targetToyId, nickname, voice, desc), new FriendApplyCallback(this, callback));
	}
    @Override
	public Class<FriendApplyResponse> getResponseClass() {
		return FriendApplyResponse.class;
	}

	public static class FriendApplyRequest extends Request {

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
         * 请求发起方昵称
         */
		@SerializedName("nickname")
		public String nickname;

        /**
         * 请求发起方语音
         */
		@SerializedName("voice")
		public String voice;

        /**
         * 描述
         */
		@SerializedName("desc")
		public String desc;
		
		public FriendApplyRequest(long sourToyId, long targetToyId, String nickname, String voice, String desc) {
			this.sourToyId = sourToyId;
			this.targetToyId = targetToyId;
			this.nickname = nickname;
			this.voice = voice;
			this.desc = desc;
		}
	}

    /**
     * Carries only the inherited fields; the callback reads just code from it.
     */
    public static class FriendApplyResponse extends BaseResponse {
    }
}
