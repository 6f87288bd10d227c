/*
 * Handles pull-to-refresh on the FragFmMore list by loading the next page while hasMore is true.
 */
package com.nd.hellotoy.fragment.square;

import android.widget.ListView;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class FmMoreRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final FragFmMore more;

    FmMoreRefreshListener(FragFmMore more) {
        this.more = more;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (this.more.hasMore) {
            this.more.loadList();
            return;
        }
        // With no more pages, the indicator is stopped 200 ms later through StopFmRefreshRunnable,
        // and a no-more-data toast is shown.
        ResourceUtils.postDelayed(new StopFmRefreshRunnable(this), 200L);
        DimenUtils.showToast(R.string.no_more_data);
    }
}
