/*
 * Caches the group detail from the server in UserSession when it is not null, then signals the
 * listener without passing any data. A null detail keeps the earlier cache but still reports
 * onSuccess, and any error code becomes a plain onFailure.
 */
package com.nd.hellotoy.group.join;

import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

/**
 * 群组详情回调
 */
class GroupDetailCallback extends ResultAdapter<MsgEntity.GroupDetial> {

	final GroupManager owner;
	final GroupManager.GroupDetailListener callback;

	GroupDetailCallback(GroupManager owner,
			GroupManager.GroupDetailListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(MsgEntity.GroupDetial data) {
		if (data != null) {
			UserSession.saveGroupDetail(data);
		}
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
