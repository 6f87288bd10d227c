/*
 * Adapts the remove-friend request result to GroupManager.OperationCallback: any String result
 * becomes onSuccess and any error code becomes onFailure. A null callback turns both into no-ops.
 */
package com.nd.hellotoy.group.join;

import com.nd.toy.api.ResultAdapter;

/**
 * 删除好友回调处理函数
 */
class GroupNameCallback extends ResultAdapter<String> {

	final GroupManager owner;
	final GroupManager.OperationCallback callback;

	GroupNameCallback(GroupManager owner,
			GroupManager.OperationCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String data) {
		if (callback != null) {
			callback.onSuccess();
		}
	}

	@Override
	public void onErrorCode(int errorCode) {
		if (callback != null) {
			callback.onFailure();
		}
	}

}
