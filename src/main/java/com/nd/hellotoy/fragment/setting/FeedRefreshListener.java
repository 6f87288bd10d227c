/*
 * Pull-to-refresh handler for the feedback list that loads no data. After a 200 ms delay it marks
 * the refresh complete through FeedRefreshTask.
 */
package com.nd.hellotoy.fragment.setting;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class FeedRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final FragFeedBack fragment;

    FeedRefreshListener(FragFeedBack fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        ResourceUtils.postDelayed(new FeedRefreshTask(this), 200);
    }
}
