/*
 * Long-press handler for the member grid.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;
import android.widget.AdapterView;

import com.nd.hellotoy.utils.binding.UserSession;

class MemberItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FragGroupSetting owner;

    MemberItemLongClickListener(FragGroupSetting owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the list return false, so the press is not consumed. The add button
        // starts a share, and any other member except the current user opens the remove dialog.
        if (position >= owner.members.size()) {
            return false;
        }

        if (owner.members.get(position).isAddButton) {
            owner.shareToWeixin();
            return true;
        }

        // The current user cannot remove themselves
        if (owner.members.get(position).id == UserSession.getUserId()) {
            return true;
        }

        owner.showRemoveMemberDialog(owner.members.get(position));

        return true;
    }
}
