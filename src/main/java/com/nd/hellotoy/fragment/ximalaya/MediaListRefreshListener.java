/*
 * Handles pull-to-refresh on the track search list. It loads the next page while firstLoad says
 * more pages may follow, and otherwise shows a no-more-data toast.
 */
package com.nd.hellotoy.fragment.ximalaya;

import android.widget.ListView;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class MediaListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final FragXimaSearchMediaList listFragment;

    MediaListRefreshListener(FragXimaSearchMediaList fragment) {
        listFragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // TrackSearchPageCallback sets firstLoad to whether the last page was full.
        if (listFragment.firstLoad) {
            listFragment.loadTracks(listFragment.searchKey);
            // In both branches the spinner is closed after a fixed 500 ms delay.
            ResourceUtils.postDelayed(new FinishLoadRefresh(this), 500);
        } else {
            DimenUtils.showToast("没有更多数据了");
            ResourceUtils.postDelayed(new FinishNoMoreRefresh(this), 500);
        }
    }

}
