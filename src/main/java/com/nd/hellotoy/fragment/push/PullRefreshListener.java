/*
 * Pull-down handler for the message center list: while hasMore is true each pull loads the current
 * page, otherwise it shows a toast and ends the refresh later.
 */
package com.nd.hellotoy.fragment.push;

import android.widget.ListView;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FragMsgCenter center;

    PullRefreshListener(FragMsgCenter fragMsgCenter) {
        this.center = fragMsgCenter;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (this.center.hasMore) {
            // page is not advanced here; ListLoadCallback calls nextPage on success, so a failed
            // load repeats the same page.
            this.center.loadPage(this.center.page);
            return;
        }
        DimenUtils.showToast(ResourceUtils.getString(R.string.no_more_msg));
        ResourceUtils.postDelayed(new RefreshCompleteRunnable(this), 500L);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
    }
}
