/*
 * Confirm action of the leave dialog: the group owner disbands the group, and any other member
 * quits it. Both use the fragment's groupId.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.view.content.TipsDialog;

class ToggleDialogListener extends TipsDialog.SimpleActionListener {
    final FragGroupSetting owner;

    ToggleDialogListener(FragGroupSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(TipsDialog dialog) {
        if (owner.isOwner) {
            owner.disbandGroup(owner.groupId);
        } else {
            owner.quitGroup(owner.groupId);
        }
    }
}
