/*
 * Ends the pull-to-refresh animation of the search results list; SearchLoadMoreListener posts it
 * when it decides there is no further page to load.
 */
package com.nd.hellotoy.fragment.album;

class EndRefreshRunnable implements Runnable {
    final SearchLoadMoreListener refreshCallback;

    EndRefreshRunnable(SearchLoadMoreListener refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    @Override
    public void run() {
        refreshCallback.fragment.listView.onRefreshComplete();
    }
}
