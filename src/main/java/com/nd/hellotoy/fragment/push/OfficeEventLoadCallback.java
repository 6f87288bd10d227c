/*
 * Applies one loaded page of office event messages. On success it ends the refresh, advances the
 * page and inserts each message at index 0, so the page lands above older items with its last
 * message on top. On error it shows a toast and ends the refresh while leaving the page as it was.
 */
package com.nd.hellotoy.fragment.push;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.entity.MessageEntity;
import com.nd.toy.api.message.MessageHistory;

class OfficeEventLoadCallback implements MessageHistory.MessageHistoryListener {
    final FragMsgOfficeEvent event;
    final int mode;

    OfficeEventLoadCallback(FragMsgOfficeEvent officeEvent, int openMode) {
        this.event = officeEvent;
        this.mode = openMode;
    }

    @Override
    public void onSuccess(MessageHistory.MessageHistoryResponse messageHistoryResponse) {
        this.event.refreshListView.onRefreshComplete();
        this.event.nextPage();
        // A missing page or one with fewer than 10 messages clears hasMore; for example, 4
        // messages stop later loads but all 4 are still inserted.
        if (messageHistoryResponse.messages == null || messageHistoryResponse.messages.size() < 10) {
            this.event.hasMore = false;
        }
        if (messageHistoryResponse.messages != null) {
            for (MessageEntity msg : messageHistoryResponse.messages) {
                this.event.items.add(0, msg);
            }
            this.event.adapter.notifyDataSetChanged();
            if (this.mode == 1 && this.event.items.size() > 0) {
                // In mode 1 the scroll to the end is posted as ScrollToEndRunnable after 100 ms
                // rather than set right here.
                ResourceUtils.postDelayed(new ScrollToEndRunnable(this), 100L);
            }
        }
    }

    @Override
    public void onError(String s, int code) {
        DimenUtils.showToast(ResourceUtils.getString(R.string.refresh_fail));
        this.event.refreshListView.onRefreshComplete();
    }
}
