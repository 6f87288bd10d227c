/*
 * Click handler that hands its message entry to confirmDelete on the message center, reached
 * through the adapter that built the row; it keeps no other state.
 */
package com.nd.hellotoy.fragment.push;

import android.view.View;

import com.nd.toy.api.entity.MessageEntity;

class DeleteClickListener implements View.OnClickListener {
    final FragMsgCenter.MsgCenterAdapter holder;
    final MessageEntity entry;

    DeleteClickListener(FragMsgCenter.MsgCenterAdapter msgCenterAdapter, MessageEntity messageEntity) {
        this.holder = msgCenterAdapter;
        this.entry = messageEntity;
    }

    @Override
    public void onClick(View view) {
        this.holder.center.confirmDelete(this.entry);
    }
}
