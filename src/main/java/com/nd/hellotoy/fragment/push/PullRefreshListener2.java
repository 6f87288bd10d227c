/*
 * Handles a pull-down on the FragReqCenter message list. While more pages remain it loads the page
 * held in center.page; otherwise it shows a no-more toast and ends the refresh after 500 ms.
 */
package com.nd.hellotoy.fragment.push;

import android.widget.ListView;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class PullRefreshListener2 implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FragReqCenter center;

    PullRefreshListener2(FragReqCenter center) {
        this.center = center;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (this.center.hasMore) {
            this.center.loadPage(this.center.page);
        } else {
            DimenUtils.showToast(ResourceUtils.getString(R.string.no_more_msg));
            // The refresh is ended through DelayedStopRefresh instead of at once.
            ResourceUtils.postDelayed(new DelayedStopRefresh(this), 500L);
        }
    }

    /**
     * Pulling up does nothing.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
