/*
 * Applies one page of sender history to FragReqMsg, appending the messages in the order the server
 * returned them.
 */
package com.nd.hellotoy.fragment.push;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.message.MessageHistory;

class MsgListCallback implements MessageHistory.MessageHistoryListener {
    final FragReqMsg msg;

    MsgListCallback(FragReqMsg fragReqMsg) {
        this.msg = fragReqMsg;
    }

    @Override
    public void onSuccess(MessageHistory.MessageHistoryResponse messageHistoryResponse) {
        this.msg.refreshListView.onRefreshComplete();
        // A count below 15, the page size, marks the last page; for example, a count of 9 clears
        // hasMore, so later pulls only show a toast.
        if (messageHistoryResponse.count < 15) {
            this.msg.hasMore = false;
        }
        if (messageHistoryResponse.messages != null) {
            this.msg.msgList.addAll(messageHistoryResponse.messages);
            this.msg.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String s, int code) {
        DimenUtils.showToast(ResourceUtils.getString(R.string.refresh_fail));
        // The failed page is asked for again on the next pull.
        this.msg.page--;
        this.msg.refreshListView.onRefreshComplete();
    }
}
