/*
 * Pull-down handler for FragReqMsg: while hasMore is true each pull loads the next page, otherwise
 * it shows a toast and ends the refresh.
 */
package com.nd.hellotoy.fragment.push;

import android.widget.ListView;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class MsgLoadMoreListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FragReqMsg msg;

    MsgLoadMoreListener(FragReqMsg fragReqMsg) {
        this.msg = fragReqMsg;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (this.msg.hasMore) {
            FragReqMsg fragReqMsg = this.msg;
            // The page is advanced before loading; MsgListCallback sets it back when the request
            // fails.
            fragReqMsg.page++;
            this.msg.loadMsgPage(this.msg.page);
            return;
        }
        DimenUtils.showToast(ResourceUtils.getString(R.string.no_more_msg));
        // No request is sent on this path, so no callback would end the refresh; this task does it
        // 500 ms later.
        ResourceUtils.postDelayed(new CompleteRefreshRunnable(this), 500L);
    }

    /**
     * Left empty because FragReqMsg sets the list to PULL_FROM_START, so pull-up is not used.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
    }
}
