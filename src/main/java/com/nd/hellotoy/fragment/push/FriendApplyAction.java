/*
 * Dialog result handler that sends a reply to one request message, choosing the call by its
 * message type.
 */
package com.nd.hellotoy.fragment.push;

import android.text.TextUtils;

import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.entity.MessageEntity;

class FriendApplyAction extends TipsDialog.SimpleActionListener {
    final FragReqCenter center;
    final MessageEntity entry;

    FriendApplyAction(FragReqCenter reqCenter, MessageEntity messageEntity) {
        this.center = reqCenter;
        this.entry = messageEntity;
    }

    @Override
    public void onResult(TipsDialog tipsDialog) {
        // A friend_apply body is parsed into the sender toy, whose id and name go to
        // replyFriendApply with 0; an empty or unparsable body sends nothing.
        if ("friend_apply".equals(this.entry.msgType)) {
            String body = this.entry.msgObj.getAsJsonObject().toString();
            if (!TextUtils.isEmpty(body)) {
                MsgEntity.SourToy obj = MsgEntity.SourToy.fromJson(body);
                if (obj != null) {
                    this.center.replyFriendApply(this.entry.msgId, obj.sourToyId, obj.sourToyName, 0);
                    return;
                }
                return;
            }
            return;
        }
        // apply goes to sendApplyResult and chum_apply to replyApply, both with false; any other
        // type is ignored.
        if ("apply".equals(this.entry.msgType)) {
            this.center.sendApplyResult(this.entry, false);
        } else if ("chum_apply".equals(this.entry.msgType)) {
            this.center.replyApply(this.entry, false);
        }
    }
}
