/*
 * Result handler for deleting one message in the request center. On success it may show a toast,
 * then removes the entry from the center's list and refreshes the adapter. On failure it shows the
 * server's message.
 */
package com.nd.hellotoy.fragment.push;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.toy.api.entity.MessageEntity;
import cn.nd.httpcloud.async.abs.AsyncCallback;

class DeleteSuccessCallback implements AsyncCallback {
    final FragReqCenter center;
    final boolean showToast;
    final MessageEntity entry;

    DeleteSuccessCallback(FragReqCenter fragReqCenter, boolean showToast, MessageEntity messageEntity) {
        this.center = fragReqCenter;
        this.showToast = showToast;
        this.entry = messageEntity;
    }

    @Override
    public void onSuccess() {
        // showToast only controls the toast; the entry is removed whatever its value.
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
