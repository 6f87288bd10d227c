/*
 * Delayed task that ends the pull-to-refresh animation on the request message list when it runs.
 */
package com.nd.hellotoy.fragment.push;

class CompleteRefreshRunnable implements Runnable {
    final MsgLoadMoreListener holder;

    CompleteRefreshRunnable(MsgLoadMoreListener msgLoadMoreListener) {
        this.holder = msgLoadMoreListener;
    }

    @Override
    public void run() {
        this.holder.msg.refreshListView.onRefreshComplete();
    }
}
