/*
 * Delayed task that ends the recommend list's refresh state 500 ms after a new search starts.
 */
package com.nd.hellotoy.fragment.ximalaya;

class RecommendLoadDoneTask implements Runnable {
    final RecommendLoadMoreListener listener;

    RecommendLoadDoneTask(RecommendLoadMoreListener loadMoreListener) {
        listener = loadMoreListener;
    }

    @Override
    public void run() {
        listener.owner.listView.onRefreshComplete();
    }
}
