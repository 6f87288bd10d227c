/*
 * Handles pull-up on the recent media list: it loads the next page while hasMore holds, and
 * otherwise shows a no-more-media toast.
 */
package com.nd.hellotoy.fragment.album;

import android.widget.ListView;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class RecentMediaRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{

    final FragRecentMediaList parent;

    RecentMediaRefreshListener(FragRecentMediaList frag){
        parent = frag;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (parent.hasMore) {
            parent.loadMore();
        } else {
            DimenUtils.showToast(parent.getString(R.string.album_no_more_media));
            // Ending the refresh 500 ms later keeps the indicator visible for half a second before
            // it closes.
            ResourceUtils.postDelayed(new RecentMediaDelayedRefresh(this), 500L);
        }

    }


}
