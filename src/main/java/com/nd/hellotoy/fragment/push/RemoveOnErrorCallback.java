/*
 * Result of a request about one message-center entry: success removes the entry from the shared
 * list and refreshes the adapter.
 */
package com.nd.hellotoy.fragment.push;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.toy.api.entity.MessageEntity;
import cn.nd.httpcloud.async.abs.AsyncCallback;

class RemoveOnErrorCallback implements AsyncCallback {
    final FragMsgCenter center;
    final MessageEntity entry;

    RemoveOnErrorCallback(FragMsgCenter fragMsgCenter, MessageEntity messageEntity) {
        this.center = fragMsgCenter;
        this.entry = messageEntity;
    }

    @Override
    public void onSuccess() {
        this.center.items.remove(this.entry);
        this.center.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int code, String message) {
        // Failure code 2302 falls back to deleteItem for the same entry; any other code only shows
        // the server's message.
        if (code == 2302) {
            this.center.deleteItem(this.entry);
        } else {
            DimenUtils.showToast(message);
        }
    }
}
