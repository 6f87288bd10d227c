/*
 * Ends the pull-to-refresh animation 500 ms after SearchLoadMoreListener has requested the next
 * page of search results.
 */
package com.nd.hellotoy.fragment.album;

class LoadMoreRefreshRunnable implements Runnable {
    final SearchLoadMoreListener refreshCallback;

    LoadMoreRefreshRunnable(SearchLoadMoreListener refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    @Override
    public void run() {
        refreshCallback.fragment.listView.onRefreshComplete();
    }
}
