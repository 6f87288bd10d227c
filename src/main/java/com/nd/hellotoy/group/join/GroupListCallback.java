/*
 * Passes the apply-info list from the server straight to GroupListListener, including a null list
 * as received. Any error code becomes a plain onFailure, so the listener never sees the code
 * itself.
 */
package com.nd.hellotoy.group.join;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

/**
 * 群组列表的回调实现
 */
class GroupListCallback extends
		ResultAdapter<ArrayList<MsgEntity.ApplyInfo>> {

	final GroupManager owner;
	final GroupManager.GroupListListener callback;

	GroupListCallback(GroupManager owner,
			GroupManager.GroupListListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ArrayList<MsgEntity.ApplyInfo> data) {
		if (callback != null) {
			callback.onSuccess(data);
		}
	}

	@Override
	public void onErrorCode(int errorCode) {
		if (callback != null) {
			callback.onFailure();
		}
	}

}
