/*
 * Handles a pull on the square screen: it reloads the hot albums, recommended FM and recommended
 * albums, then posts PullRefreshDoneRunnable to end the refresh state after 1000 ms, whether or
 * not the loads have finished.
 */
package com.nd.hellotoy.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final FragSquareMain main;

    PullRefreshListener(FragSquareMain main){
        this.main = main;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        main.loadHotAlbums();
        main.loadRecommendFm();
        main.loadRecommendAlbums();

        ResourceUtils.postDelayed(new PullRefreshDoneRunnable(this), 1000L);
    }
}
