/*
 * Runs when an entry of the remove-member dialog is chosen. It asks GroupManager to remove that
 * member and passes a DeleteMemberCallback to receive the result.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.group.join.GroupManager;
import com.nd.widget.BaseCenterDialog.OnItemSelectListener;

class DeleteMemberClickListener implements OnItemSelectListener {
    final FragGroupSetting owner;
    final FragGroupSetting.GroupMember member;

    DeleteMemberClickListener(FragGroupSetting owner, FragGroupSetting.GroupMember member) {
        this.owner = owner;
        this.member = member;
    }

    @Override
    public void onItemSelected(int i) {
        // The toy flag is sent as an int: 1 for a toy member, 0 otherwise. The selected index i
        // plays no part.
        final int isToy = member.isToy ? 1 : 0;

        GroupManager.getInstance().removeContact(member.id, isToy, new DeleteMemberCallback(this));
    }
}
