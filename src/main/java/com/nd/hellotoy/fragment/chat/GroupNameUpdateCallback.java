/*
 * Applies the result of a group rename. On success it writes the new name into the cached
 * GroupDetial, saves that to the session and shows the name returned in info in the group-detail
 * view. Any error code shows an update-failure toast.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class GroupNameUpdateCallback extends ResultAdapter<MsgEntity.GroupInfo> {
    final GroupNameChangeListener parent;
    final MsgEntity.GroupDetial groupDetail;
    final String newName;

    GroupNameUpdateCallback(GroupNameChangeListener listener, MsgEntity.GroupDetial detial, String s) {
        parent = listener;
        groupDetail = detial;
        newName = s;
    }

    @Override
    public void onSuccess(MsgEntity.GroupInfo info) {
        // The cached object is changed in place with the locally entered name rather than the one
        // in info.
        groupDetail.groupName = newName;
        UserSession.saveGroupDetail(groupDetail);
        parent.detail.groupNameView.setText(info.groupName);
    }

    @Override
    public void onErrorCode(int errCode) {
        ToastUtil.showToastRes(R.string.UpdateFailure);
    }
}
