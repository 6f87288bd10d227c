/*
 * Handles a choice made in a message's popup menu in the message center.
 */
package com.nd.hellotoy.fragment.push;

import com.cy.widgetlibrary.view.PopupMenuWindow;
import com.cy.widgetlibrary.view.PopupMenuItem;
import com.nd.toy.api.entity.MessageEntity;

class ConfirmDialogListener implements PopupMenuWindow.OnItemClickListener {
    final FragMsgCenter center;
    final MessageEntity entry;

    ConfirmDialogListener(FragMsgCenter fragMsgCenter, MessageEntity messageEntity) {
        this.center = fragMsgCenter;
        this.entry = messageEntity;
    }

    @Override
    public void onItemClick(PopupMenuItem item) {
        // Only the item with id 0 does anything: a chum application is refused through replyApply
        // with false, and any other message type is deleted through deleteItem.
        if (item.getId() == 0) {
            if ("chum_apply".equals(this.entry.msgType)) {
                this.center.replyApply(this.entry, false);
            } else {
                this.center.deleteItem(this.entry);
            }
        }
    }
}
