/*
 * Confirm button of the delete-member dialog. It asks GroupManager to remove the contact by sender
 * id and message type. It keeps the list, the row position and the dialog so RemoveResultCallback
 * can update the list and close the dialog.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

import com.nd.hellotoy.group.join.GroupManager;
import com.nd.hellotoy.view.content.TextBodyView;

class RemoveItemClickListener implements View.OnClickListener {
    final FragFamilyGroupList list;
    final GroupManager.MailSlideItem info;
    final int position;
    final TextBodyView dialog;

    RemoveItemClickListener(FragFamilyGroupList familyList, GroupManager.MailSlideItem item, int i, TextBodyView textBodyView) {
        list = familyList;
        info = item;
        position = i;
        dialog = textBodyView;
    }

    @Override
    public void onClick(View view) {
        GroupManager.getInstance().removeContact(info.senderId, info.msgType, new RemoveResultCallback(this));
    }
}
