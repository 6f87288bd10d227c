/*
 * Result handler for deleting one message in the message center. On success it may show a toast,
 * then removes the entry from the shared item list and refreshes the adapter. On failure it shows
 * the server's message.
 */
package com.nd.hellotoy.fragment.push;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.toy.api.entity.MessageEntity;
import cn.nd.httpcloud.async.abs.AsyncCallback;

class DeleteCallback implements AsyncCallback {
    final FragMsgCenter center;
    final boolean showToast;
    final MessageEntity entry;

    DeleteCallback(FragMsgCenter fragMsgCenter, boolean showToast, MessageEntity messageEntity) {
        this.center = fragMsgCenter;
        this.showToast = showToast;
        this.entry = messageEntity;
    }

    @Override
    public void onSuccess() {
        // The caller decides through showToast whether success is announced; the entry is removed
        // either way.
        if (this.showToast) {
            DimenUtils.showToast("删除成功");
        }
        this.center.items.remove(this.entry);
        this.center.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int code, String message) {
        DimenUtils.showToast(message);
    }
}
