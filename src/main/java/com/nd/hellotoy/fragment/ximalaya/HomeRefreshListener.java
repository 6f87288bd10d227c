/*
 * Reloads the home page data when the user pulls to refresh.
 */
package com.nd.hellotoy.fragment.ximalaya;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    final FragXimalaya fragment;

    HomeRefreshListener(FragXimalaya fragXimalaya) {
        fragment = fragXimalaya;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        fragment.loadData();
        // The spinner is closed by RefreshDoneTask after a fixed 500 ms, not when loadData
        // finishes.
        ResourceUtils.postDelayed(new RefreshDoneTask(this), 500);
    }

}
