/*
 * Delayed task that ends the recommend list's refresh state when no more recommendations are to be
 * loaded.
 */
package com.nd.hellotoy.fragment.ximalaya;

class RecommendPullDoneTask implements Runnable {
    final RecommendLoadMoreListener listener;

    RecommendPullDoneTask(RecommendLoadMoreListener loadMoreListener) {
        listener = loadMoreListener;
    }

    @Override
    public void run() {
        listener.owner.listView.onRefreshComplete();
    }
}
