/*
 * Answers a pending friend request. replyFriendApply builds a FriendApplyReplyRequest holding the
 * message ID, both toy IDs, nickname, voice and an operation flag. It sends this with a
 * FriendApplyReplyCallback, which reports "suc" on a zero code. The flag is passed through as an
 * int, and its values are not checked here.
 */
package com.nd.toy.api.friend2;

import cn.nd.httpcloud.async.abs.Request;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * 朋友申请回复接口
 *
 *
 */
public final class FriendApplyReply extends ErrorMessages {
	
	public FriendApplyReply() {
		super(ApiPaths.friendTransact);
	}

    /**
     *
     * @param msgId         消息ID
     * @param sourToyId     请求发起方 Toy ID
     * @param targetToyId   请求接收方 Toy ID
     * @param nickname      备注昵称
     * @param voice         语音
     * @param flag          操作标记
     * @param callback      返回成功或者失败
     */

	public void replyFriendApply(long msgId, long sourToyId, long targetToyId, String nickname, String voice, int flag, ResultAdapter<String> callback) {
		// Arguments go to the request constructor in the same order as this method's parameters,
		// msgId first.
		send(new FriendApplyReplyRequest(msgId, sourToyId, targetToyId, nickname, voice, flag), new FriendApplyReplyCallback(this, callback));
	}
	
	@Override
	public Class<FriendApplyReplyResponse> getResponseClass() {
		return FriendApplyReplyResponse.class;
	}

	public static class FriendApplyReplyRequest extends Request {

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
         * 操作标记
         */
		@SerializedName("flag")
		public int flag;

        /**
         * 消息ID
         */
		@SerializedName("msg_id")
		public long msgId;
		
		/**
		 * msgId comes first in the parameter list but is declared and assigned last. Callers must
		 * follow this constructor's order, because msgId and the two toy IDs are all long, so
		 * swapping them compiles without error.
		 */
		public FriendApplyReplyRequest(long msgId, long sourToyId, long targetToyId,
				String nickname, String voice, int flag ) {
			this.sourToyId = sourToyId;
			this.targetToyId = targetToyId;
			this.nickname = nickname;
			this.voice = voice;
			this.flag = flag;
			this.msgId = msgId;
		}
	}

    public static class FriendApplyReplyResponse extends BaseResponse {
    }
}
