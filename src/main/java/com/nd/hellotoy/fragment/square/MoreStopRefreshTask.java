/*
 * Runnable posted by MoreRefreshListener that ends the spinner when no page request is sent,
 * reaching the list through the listener's more field.
 */
package com.nd.hellotoy.fragment.square;

class MoreStopRefreshTask implements Runnable {
    final MoreRefreshListener refreshListener;

    MoreStopRefreshTask(MoreRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.more.refreshListView.onRefreshComplete();
    }
}
