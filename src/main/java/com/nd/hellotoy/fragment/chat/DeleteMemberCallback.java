/*
 * Receives the result of a member removal started by DeleteMemberClickListener.
 */
package com.nd.hellotoy.fragment.chat;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.group.join.GroupManager;

class DeleteMemberCallback implements GroupManager.OperationCallback {
    final DeleteMemberClickListener owner;

    DeleteMemberCallback(DeleteMemberClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        // On success the chosen member is dropped from the settings fragment's list and the grid
        // adapter is redrawn. On failure only a toast is shown, and the list is left as it was.
        owner.owner.members.remove(owner.member);

        owner.owner.memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        DimenUtils.showToast("删除失败，请重试");
    }
}
