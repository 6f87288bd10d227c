/*
 * Delayed task that ends the pull-to-refresh animation on the message center list once it runs.
 */
package com.nd.hellotoy.fragment.push;

class RefreshCompleteRunnable implements Runnable {
    final PullRefreshListener holder;

    RefreshCompleteRunnable(PullRefreshListener pullRefreshListener) {
        this.holder = pullRefreshListener;
    }

    @Override
    public void run() {
        this.holder.center.refreshListView.onRefreshComplete();
    }
}
