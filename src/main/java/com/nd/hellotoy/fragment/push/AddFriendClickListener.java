/*
 * Click handler that opens a name editor for adding a toy friend. The editor is limited to 10
 * characters and prefilled with the sender toy's name read from the message body.
 */
package com.nd.hellotoy.fragment.push;

import android.view.View;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.entity.MessageEntity;

class AddFriendClickListener implements View.OnClickListener {
    final FragReqCenter.ReqCenterAdapter holder;
    final MessageEntity entry;

    AddFriendClickListener(FragReqCenter.ReqCenterAdapter reqCenterAdapter, MessageEntity messageEntity) {
        this.holder = reqCenterAdapter;
        this.entry = messageEntity;
    }

    @Override
    public void onClick(View view) {
        // The entry is kept as the dialog tag so ReplyCallback can later read which message the
        // saved name belongs to.
        this.holder.center.progressDialog.setTag(this.entry);
        this.holder.center.progressDialog.setMaxLength(10);
        String name = this.entry.msgObj.get("sour_toy_name").getAsString();
        this.holder.center.progressDialog.showEditor(ResourceUtils.getString(R.string.add_toy_friend), name, name);
    }
}
