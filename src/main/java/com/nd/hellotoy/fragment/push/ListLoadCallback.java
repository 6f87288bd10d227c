/*
 * Applies one loaded page of message history to the message center. On success it advances the
 * page, ends the refresh and inserts each message at index 0, so the page lands above older items
 * with its last message on top. On error it shows a toast and ends the refresh without moving the
 * page.
 */
package com.nd.hellotoy.fragment.push;

import android.widget.ListView;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.entity.MessageEntity;
import com.nd.toy.api.message.MessageHistory;

class ListLoadCallback implements MessageHistory.MessageHistoryListener {
    final FragMsgCenter center;
    final int mode;

    ListLoadCallback(FragMsgCenter fragMsgCenter, int openMode) {
        this.center = fragMsgCenter;
        this.mode = openMode;
    }

    @Override
    public void onSuccess(MessageHistory.MessageHistoryResponse messageHistoryResponse) {
        this.center.nextPage();
        this.center.refreshListView.onRefreshComplete();
        // A missing page or one with fewer than 10 messages stops later loads; for example, 7
        // messages clear hasMore but all 7 are still inserted.
        if (messageHistoryResponse.messages == null || messageHistoryResponse.messages.size() < 10) {
            this.center.hasMore = false;
        }
        if (messageHistoryResponse.messages != null) {
            for (MessageEntity msg : messageHistoryResponse.messages) {
                this.center.items.add(0, msg);
            }
            this.center.adapter.notifyDataSetChanged();
            // In mode 1 the list jumps to its last item, index size - 1, once the new items are
            // in.
            if (this.mode == 1 && this.center.items.size() > 0) {
                this.center.refreshListView.getRefreshableView().setSelection(this.center.items.size() - 1);
            }
        }
    }

    @Override
    public void onError(String s, int code) {
        DimenUtils.showToast(ResourceUtils.getString(R.string.refresh_fail));
        this.center.refreshListView.onRefreshComplete();
    }
}
