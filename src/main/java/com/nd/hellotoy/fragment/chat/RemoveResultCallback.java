/*
 * Finishes a member removal. Success drops the row at the saved position and refreshes the
 * adapter; both outcomes dismiss the confirm dialog.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.group.join.GroupManager;

class RemoveResultCallback implements GroupManager.OperationCallback {
    final RemoveItemClickListener parent;

    RemoveResultCallback(RemoveItemClickListener itemClickListener) {
        parent = itemClickListener;
    }

    @Override
    public void onSuccess() {
        // position is an int, so this removes by index rather than by object.
        parent.list.members.remove(parent.position);
        parent.list.adapter.notifyDataSetChanged();
        parent.dialog.dismiss();
    }

    @Override
    public void onFailure() {
        parent.dialog.dismiss();
    }
}
