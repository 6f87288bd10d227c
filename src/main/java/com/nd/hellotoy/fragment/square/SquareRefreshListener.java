/*
 * On pull-to-refresh it reloads all square data and posts a StopRefreshTask for 1000 ms later, so
 * the refresh indicator is ended by that timer.
 */
package com.nd.hellotoy.fragment.square;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class SquareRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    final FragSquareCommon common;

    SquareRefreshListener(FragSquareCommon common) {
        this.common = common;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        common.loadAll();
        ResourceUtils.postDelayed(new StopRefreshTask(this), 1000L);
    }
}
