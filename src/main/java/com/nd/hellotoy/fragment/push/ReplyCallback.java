/*
 * Save handler for the name editor opened by AddFriendClickListener. It reads the message entry
 * back from the dialog tag, parses the sender toy from its body, and calls replyFriendApply with
 * the typed name and 1.
 */
package com.nd.hellotoy.fragment.push;

import android.text.TextUtils;

import com.nd.famlink.R;
import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.entity.MessageEntity;
import com.nd.toy.api.net.ToastUtil;

class ReplyCallback extends GroupNameEditPopup.GroupNameEditCallback {
    final FragReqCenter center;

    ReplyCallback(FragReqCenter fragReqCenter) {
        this.center = fragReqCenter;
    }

    @Override
    public void onSave(String name) {
        MessageEntity entry = (MessageEntity) this.center.progressDialog.getTag();
        // A null tag, an empty body or a body that does not parse leaves the save with no effect.
        if (entry != null) {
            String body = entry.msgObj.getAsJsonObject().toString();
            if (!TextUtils.isEmpty(body)) {
                MsgEntity.SourToy obj = MsgEntity.SourToy.fromJson(body);
                if (obj != null) {
                    this.center.replyFriendApply(entry.msgId, obj.sourToyId, name, 1);
                }
            }
        }
    }

    @Override
    public void onCancel() {
    }

    /**
     * Called when the input is empty; it only shows a prompt toast.
     */
    @Override
    public void onEmpty() {
        ToastUtil.showToastRes(R.string.PleaseEnterTheNote);
    }
}
