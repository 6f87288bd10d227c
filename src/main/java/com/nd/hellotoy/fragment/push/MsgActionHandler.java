/*
 * Dialog result handler for the message center: a chum application is refused through replyApply
 * with false, and a message of any other type is removed through deleteItem.
 */
package com.nd.hellotoy.fragment.push;

import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.toy.api.entity.MessageEntity;

class MsgActionHandler extends TipsDialog.SimpleActionListener {
    final FragMsgCenter center;
    final MessageEntity entry;

    MsgActionHandler(FragMsgCenter fragMsgCenter, MessageEntity messageEntity) {
        this.center = fragMsgCenter;
        this.entry = messageEntity;
    }

    @Override
    public void onResult(TipsDialog tipsDialog) {
        if ("chum_apply".equals(this.entry.msgType)) {
            this.center.replyApply(this.entry, false);
        } else {
            this.center.deleteItem(this.entry);
        }
    }
}
