/*
 * Handles a pull on the recommend list: while autoRefresh is set it searches again with the
 * current key, otherwise it shows a no-more-recommendations toast. Either way the refresh state is
 * ended 500 ms later.
 */
package com.nd.hellotoy.fragment.ximalaya;

import android.widget.ListView;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class RecommendLoadMoreListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final FragRecommendSearchMediaList owner;

    RecommendLoadMoreListener(FragRecommendSearchMediaList list) {
        owner = list;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        if (!owner.autoRefresh) {
            DimenUtils.showToast("没有更多推荐了");
            ResourceUtils.postDelayed(new RecommendPullDoneTask(this), 500L);
        } else {
            owner.searchMedia(owner.searchKey);
            ResourceUtils.postDelayed(new RecommendLoadDoneTask(this), 500L);
        }
    }


}
