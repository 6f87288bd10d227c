/*
 * Applies a successful group rename. The group detail captured before the request takes the new
 * name and is saved back to UserSession. The settings screen's name label shows the name from the
 * server reply.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class GroupNameUpdateCallback2 extends ResultAdapter<MsgEntity.GroupInfo> {
    final GroupNameChangeListener2 owner;
    final MsgEntity.GroupDetial currentGroup;
    final String subject;

    GroupNameUpdateCallback2(GroupNameChangeListener2 owner, MsgEntity.GroupDetial currentGroup, String subject) {
        this.owner = owner;
        this.currentGroup = currentGroup;
        this.subject = subject;
    }

    @Override
    public void onSuccess(MsgEntity.GroupInfo groupInfo) {
        // This object was read before the request, so saving it replaces whatever the session held
        // in the meantime.
        currentGroup.groupName = subject;

        UserSession.saveGroupDetail(currentGroup);

        owner.owner.groupNameText.setText(groupInfo.groupName);
    }

    @Override
    public void onErrorCode(int code) {
        // On failure only a toast is shown; the stored name stays as it was.
        ToastUtil.showToastRes(R.string.UpdateFailure);
    }
}
