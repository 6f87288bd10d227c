/*
 * Singleton wrapper over ToyApi.ShareApi. fetchByKey and fetchByName send one text in the first or
 * the second of two string slots. fetchList returns a server list that MsgListCallback converts to
 * MsgItem. MsgItem maps a SuggestInfo to a target id, display name, nickname and avatar, and marks
 * the item KEY_TYPE_NAME or KEY_TYPE_ID according to the field that fills the display name.
 */
package com.nd.hellotoy.group.join;

import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.ToyApi;

import java.util.ArrayList;

/**
 * 消息相关接口
 */
public final class MsgService {
	// 类型：好友 Id
	public static final int KEY_TYPE_ID = 1;
	// 类型：好友备注
	public static final int KEY_TYPE_NAME = 2;

	public static class MsgItem {
		private long targetId;
		private int targetType;
		private String displayName;
		private String nickname;
		private String avatar;

		/**
		 * A null info leaves every field at its default: targetId 0, targetType 0 and null
		 * strings, so targetType matches neither key constant.
		 */
		public MsgItem(MsgEntity.SuggestInfo info) {
			if (info != null) {
				targetId = info.suggestId;
				nickname = info.time;
				avatar = info.reply;
				// A non-empty picture is preferred as display name and marks the item
				// KEY_TYPE_NAME (image); otherwise info.content is used with KEY_TYPE_ID (text).
				if (!StringUtils.isEmpty(info.picture)) {
					displayName = info.picture; // 图片反馈
					targetType = KEY_TYPE_NAME;
				} else {
					displayName = info.content;
					targetType = KEY_TYPE_ID;
				}
			}
		}

		/**
		 * Nickname and avatar stay null with this constructor.
		 */
		public MsgItem(long targetId, int targetType, String displayName) {
			this.targetId = targetId;
			this.targetType = targetType;
			this.displayName = displayName;
		}

		public long getTargetId() {
			return targetId;
		}

		public void setTargetId(long targetId) {
			this.targetId = targetId;
		}

		public int getTargetType() {
			return targetType;
		}

		public void setTargetType(int targetType) {
			this.targetType = targetType;
		}

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

	}

	public interface OpCallback {
		void onSuccess();

		void onFailure();
	}

	public interface OpListener {
		void onSuccess();

		void onFailure();
	}

	private static MsgService instance = null;

	public static MsgService getInstance() {
		if (instance == null) {
			synchronized (MsgService.class) {
				instance = new MsgService();
			}
		}
		return instance;
	}

	private MsgService() {
	}

	/**
	 * 以第一个参数位传入内容
	 * 
	 * @param callback
	 *            ：callback==null 不回调, callback != null 回调结果
	 */
	public void fetchByKey(int targetType, String displayName,
			ResultAdapter<Long> callback) {
		// The other slot gets an empty string rather than null; for example fetchByKey(1, "abc",
		// cb) sends "abc" then "", while fetchByName sends "" then "abc".
		ToyApi.ShareApi.shareToFriend(targetType, displayName, "", callback);

	}

	/**
	 * 以第二个参数位传入内容
	 */
	public void fetchByName(int targetType, String displayName,
			ResultAdapter<Long> callback) {
		ToyApi.ShareApi.shareToFriend(targetType, "", displayName, callback);
	}

	/**
	 * 获取列表
	 * 
	 * @param callback
	 *            ResultAdapter<ArrayList
	 *            <MsgItem>>
	 */
	public void fetchList(int blog, ResultAdapter<ArrayList<MsgItem>> callback) {
		// blog goes to listShares unchanged; callback receives the converted MsgItem list or the
		// raw error code.
		ToyApi.ShareApi.listShares(blog, new MsgListCallback(this,
				callback));
	}
}
