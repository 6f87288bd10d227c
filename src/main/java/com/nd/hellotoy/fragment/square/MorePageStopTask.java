/*
 * Runnable posted by MorePageCallback that ends the pull-to-refresh on FragAlbumMore's list.
 */
package com.nd.hellotoy.fragment.square;

class MorePageStopTask implements Runnable {
    final MorePageCallback pageCallback;

    MorePageStopTask(MorePageCallback pageCallback) {
        this.pageCallback = pageCallback;
    }

    @Override
    public void run() {
        pageCallback.more.refreshListView.onRefreshComplete();
    }
}
