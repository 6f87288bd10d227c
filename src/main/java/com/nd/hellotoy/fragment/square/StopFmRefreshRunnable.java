/*
 * Ends the FragFmMore pull-to-refresh indicator when run; FmMoreRefreshListener posts it with a
 * 200 ms delay.
 */
package com.nd.hellotoy.fragment.square;

class StopFmRefreshRunnable implements Runnable {
    final FmMoreRefreshListener parent;

    StopFmRefreshRunnable(FmMoreRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.more.refreshListView.onRefreshComplete();
    }
}
