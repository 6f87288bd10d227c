/*
 * Adapts the block request result to OperationCallback. After reporting success it starts a plain
 * thread running DeleteMailTask, which reads userId from this object to delete that sender's
 * stored mail.
 */
package com.nd.hellotoy.group.join;

import com.nd.toy.api.ResultAdapter;

/**
 * 移除联系人的回调处理，成功后清除该联系人的消息
 */
class GroupQuitCallback extends ResultAdapter<String> {

	final GroupManager owner;
	final GroupManager.OperationCallback callback;
	final long userId;

	GroupQuitCallback(GroupManager owner,
			GroupManager.OperationCallback callback, long userId) {
		this.owner = owner;
		this.callback = callback;
		this.userId = userId;
	}

	@Override
	public void onSuccess(String data) {

		if (callback != null) {
			callback.onSuccess();
		}

		new Thread(new DeleteMailTask(this)).start();
	}

	@Override
	public void onErrorCode(int errorCode) {
		if (callback != null) {
			callback.onFailure();
		}
	}

}
