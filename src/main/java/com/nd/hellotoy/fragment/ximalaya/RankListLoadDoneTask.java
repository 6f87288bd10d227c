/*
 * Delayed task that ends the rank list's refresh state when there are no more pages to load.
 */
package com.nd.hellotoy.fragment.ximalaya;

class RankListLoadDoneTask implements Runnable {
    final RankListLoadMoreListener listener;

    RankListLoadDoneTask(RankListLoadMoreListener loadMoreListener) {
        listener = loadMoreListener;
    }

    @Override
    public void run() {
        listener.owner.refreshListView.onRefreshComplete();
    }
}
