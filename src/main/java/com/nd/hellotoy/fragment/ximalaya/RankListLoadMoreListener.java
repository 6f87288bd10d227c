/*
 * Handles a pull on the rank list: it loads the next page while hasMore is set, otherwise shows a
 * no-more-data toast and ends the refresh after 200 ms.
 */
package com.nd.hellotoy.fragment.ximalaya;

import android.widget.ListView;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class RankListLoadMoreListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final FragXimaAlbumRankList owner;

    RankListLoadMoreListener(FragXimaAlbumRankList list) {
        owner = list;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        if (owner.hasMore) {
            owner.loadPage();
        } else {
            DimenUtils.showToast(ResourceUtils.getString(R.string.no_more_data));
            // No load runs in this branch, so this task is what ends the refresh.
            ResourceUtils.postDelayed(new RankListLoadDoneTask(this), 200L);
        }
    }
}
