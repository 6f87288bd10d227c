/*
 * Loads further moment pages when the user stops scrolling at the bottom of the list. When more
 * pages exist it shows the footer, remembers the first visible row and asks the activity to fetch.
 * Otherwise it shows a no-more-data toast at most once every 60 seconds, tracked in the activity's
 * lastLoadTime.
 */
package com.nd.circle;

import android.view.View;
import android.widget.AbsListView;

import com.cy.widgetlibrary.utils.DimenUtils;

class ListScrollListener implements AbsListView.OnScrollListener {

    final FriendCircleAty activity;

    ListScrollListener(FriendCircleAty activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Header and footer counts are subtracted from the last visible position: for example,
            // with one header, one footer and an adapter count of 10, the check passes only when
            // the last visible position is 11.
            if (activity.listView.getLastVisiblePosition() - activity.listView.getHeaderViewsCount()
                    - activity.listView.getFooterViewsCount() == (activity.adapter.getCount() - 1)) {
                if (activity.hasMore) {
                    activity.footerView.setVisibility(View.VISIBLE);
                    // The first visible row is saved before fetching, so the activity can restore
                    // the scroll position after new items arrive.
                    activity.lastItemIndex = activity.listView.getFirstVisiblePosition();
                    // hasMore is cleared by MomentListCallback when a page comes back empty, which
                    // stops further fetches.
                    activity.fetchMoments();

                } else {
                    long now = System.currentTimeMillis();
                    // show the hint at most once a minute
                    if (now - activity.lastLoadTime > 60000L) {
                        DimenUtils.showToast("没有更多数据了");
                        activity.lastLoadTime = now;

                    }
                }
            }

        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

}
