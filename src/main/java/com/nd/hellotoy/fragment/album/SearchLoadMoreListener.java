/*
 * Handles pull-to-load-more on the search results. With fewer than 20 results it just ends the
 * refresh after 500 ms. Otherwise it advances the page, loads that page for the current keyword,
 * and ends the animation after 500 ms.
 */
package com.nd.hellotoy.fragment.album;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class SearchLoadMoreListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final FragSearchMedia fragment;

    SearchLoadMoreListener(FragSearchMedia fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // Fewer than 20 results is treated as a single complete page, so no request is sent; for
        // example, 12 results end the refresh without loading.
        if (fragment.results.size() >= 0 && fragment.results.size() < 20) {
            ResourceUtils.postDelayed(new EndRefreshRunnable(this), 500L);
        } else {
            // The page is raised before the request; SearchResultCallback lowers it again if that
            // page comes back empty or fails.
            fragment.page++;
            fragment.loadSearchPage(fragment.keyword, fragment.page);
            ResourceUtils.postDelayed(new LoadMoreRefreshRunnable(this), 500L);
        }
    }
}
