/*
 * Singleton front for group and contact operations. Each public request method hands a ToyApi call
 * a callback object that adapts the server result to a small listener interface. Removing a
 * contact first edits the cached group detail in UserSession and then runs the block or remove
 * request chosen by opType. Creating the instance registers a broadcast receiver for five group
 * actions. Clearing the message cache runs in an AsyncTask that deletes each attached local file
 * before wiping the MailItem table.
 */
package com.nd.hellotoy.group.join;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;

import cn.nd.httpcloud.async.CloudHttp;
import cn.nd.httpcloud.utils.CloudUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.nd.hellotoy.db.table.MailItem;
import com.nd.hellotoy.utils.binding.FileUtils;
import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.listslideitem.ListViewCompat;
import com.nd.hellotoy.view.listslideitem.SlideView;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.ToyApi;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import com.nd.base.ResourceUtils;

public class GroupManager {
	public static class MailSlideItem implements ListViewCompat.SlideItemProvider {
		public SlideView slideView;
		public int position;
		public long senderId;
		public String title;
		public String content;
		public int unread;

		public int msgType;

		@Override
		public SlideView getSlideView() {
			return slideView;
		}
	}

	/**
	 * Values for removeContact's opType; any other value only clears the local member entry.
	 */
	public static class GroupOpType {
		public static final int ACTION_BLOCK = 0;
		public static final int ACTION_REMOVE = 1;
	}

	public interface GroupListListener {
		void onSuccess(ArrayList<MsgEntity.ApplyInfo> data);

		void onFailure();
	}

	public interface OperationCallback {
		void onSuccess();

		void onFailure();
	}

	public interface GroupDetailListener {
		void onSuccess();

		void onFailure();
	}

	public interface GroupEventListener {
		void onEvent(MsgEntity.Messages.MessageBase message);
	}

	public interface InviteEventListener {
		void onEvent(MsgEntity.Messages.MessageBase message);
	}

	public interface ApplyEventListener {
		void onEvent(MsgEntity.Messages.MessageBase message);
	}

	/**
	 * User and group id pair that Gson serializes under the short JSON keys uid and gid; each call
	 * builds a new Gson.
	 */
	public static class UserGroupKey {
		@SerializedName("uid")
		public String userId;
		@SerializedName("gid")
		public String groupId;

		public static UserGroupKey fromJson(String json) {
			Gson gson = new Gson();
			return gson.fromJson(json, UserGroupKey.class);
		}

		public String toJson() {
			Gson gson = new Gson();
			return gson.toJson(this);
		}
	}

	/** 消息广播接收 */
	private class GroupNotifyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			intent.getAction();
		}
	}

	private static GroupManager instance = null;

	private GroupNotifyReceiver notifyReceiver;

	private GroupEventListener listener;

	public void setListener(GroupEventListener listener) {
		this.listener = listener;
	}

	/**
	 * The first call also registers the broadcast receiver, which needs ResourceUtils.getContext()
	 * to return a context.
	 */
	public static GroupManager getInstance() {
		if (instance == null) {
			synchronized (GroupManager.class) {
				instance = new GroupManager();
			}
		}
		return instance;
	}
 
	private GroupManager() {
		registerGroupReceiver();
	}

	/**
	 * GroupNameCallback turns the outcome into callback.onSuccess or onFailure, and the error code
	 * is dropped.
	 */
	public void removeFriend(long friendId, OperationCallback callback) {
		ToyApi.ItemApi.getItemDetail(friendId, new GroupNameCallback(this,
				callback));
	}

	/**
	 * On success GroupQuitCallback reports to callback first and then deletes this user's stored
	 * mail on a new thread.
	 */
	public void blockContact(long userId, OperationCallback callback) {
		ToyApi.AlbumApi
				.getAlbumTags(userId, new GroupQuitCallback(this, callback,
						userId));
	}

	/**
	 * Removes at most the first cached member with this userId, then writes the detail back to
	 * UserSession even when nothing matched. Example: members with ids 5, 7, 7 and userId 7 leave
	 * 5, 7.
	 */
	private void removeMemberLocally(long userId) {
		MsgEntity.GroupDetial groupDetail = UserSession.getGroupDetail();
		if (groupDetail != null) {
			List userList = groupDetail.userList;
			if (userList != null && userList.size() > 0) {
				for (int i = 0; i < userList.size(); i++) {
					MsgEntity.User user = (MsgEntity.User) userList.get(i);
					if (user != null && user.userId == userId) {
						userList.remove(i);
						break;
					}
				}
			}
			UserSession.saveGroupDetail(groupDetail);
		}
	}

	/**
	 * The local cache is changed before the server answers, so a failed request still leaves the
	 * member removed locally. An opType other than the two GroupOpType values sends no request and
	 * never calls callback.
	 */
	public void removeContact(long userId, int opType,
			OperationCallback callback) {
		// clear local cache
		removeMemberLocally(userId);
		if (opType == GroupOpType.ACTION_BLOCK) {
			blockContact(userId, callback);
		} else if (opType == GroupOpType.ACTION_REMOVE) {
			removeFriend(userId, callback);
		}
	}

	/** 列出所有群 */
	public void loadGroupList(GroupListListener listener) {
		ToyApi.AlbumApi.listAlbums(new GroupListCallback(this, listener));
	}

	public void fetchGroupName(long targetId, ResultAdapter<String> result) {
		ToyApi.AlbumApi.listAlbumComments(targetId, result);
	}

	public void notifyQuitGroup() {
		// Builds a local quit event for the current user and group with member type 0 (user), the
		// same event type a "quit" push posts.
		MsgEntity.Messages.GroupMemberResult memberResult = new MsgEntity.Messages.GroupMemberResult();
		memberResult.memberType = 0;
		MsgEntity.Messages.UserMemberMessage memberMessage = new MsgEntity.Messages.UserMemberMessage();
		MsgEntity.User user = new MsgEntity.User();
		user.userId = UserSession.getUserId();
		memberMessage.member = user;
		memberMessage.groupId = UserSession.getGroupId();
		memberMessage.memberType = 0;
		memberMessage.type = "quit";
		memberResult.message = memberMessage;
		EventBus.getDefault().post(memberResult);
	}

	public void fetchGroupInfo(long groupId, ResultAdapter<String> callback) {
		ToyApi.AlbumApi.getAlbumPhotos(groupId, callback);
	}

	public void clearSession() {
		ToyApi.UserApi.getLoginStatus(null);
	}

	public void loadGroupDetail(GroupDetailListener listener) {
		ToyApi.AlbumApi.listAlbumCategories(new GroupDetailCallback(this,
				listener));
	}

	/**
	 * Listens for five group broadcast actions on the context from ResourceUtils; the receiver
	 * object is kept in notifyReceiver.
	 */
	private void registerGroupReceiver() {
		notifyReceiver = new GroupNotifyReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("broadcast_action_enter_group_notify");
		intentFilter.addAction("broadcast_action_quit_group_notify");
		intentFilter.addAction("broadcast_action_contact_invite_notify");
		intentFilter.addAction("broadcast_action_apply_join_notify");
		intentFilter.addAction("broadcast_action_not_exist_group_notify");
		ResourceUtils.getContext().registerReceiver(notifyReceiver, intentFilter);
	}

	@SuppressLint("NewApi")
	public static void requestDirectUrl(String url, ResultAdapter<String> result) {
		if (url == null || url.isEmpty()) {
			return;
		}
		CloudUtils.logInfo("NDCloudHttp", "direct url:" + url);
		CloudHttp.getInstance().postWithCallback(url,
				new DirectUrlCallback(result));
	}

	private void handleUrl(String path) {

	}

	/** 后台清除消息记录及其本地文件 */
	private class ClearMailTask extends AsyncTask<Void, Integer, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			List<MailItem> msgList = DataSupport.findAll(MailItem.class);
			if (msgList != null) {
				int size = msgList.size();
				for (int i = 0; i < size; i++) {
					MailItem item = msgList.get(i);
					String localUrl = item.getLocalUrl();
					if (item != null && !StringUtils.isEmpty(localUrl)) {
						FileUtils.deleteFile(localUrl);
					}
				}
			}
			DataSupport.deleteAll(MailItem.class);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
	}

	/** 清除消息缓存 */
	public void clearMailCache() {
		// Returns at once; the deletion finishes later on a background thread, and no completion
		// signal reaches the caller.
		new ClearMailTask().execute();
	}
}
