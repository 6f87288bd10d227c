/*
 * Posted with a delay to end the pull-to-refresh indicator on the parent fragment's list.
 */
package com.nd.hellotoy.fragment.album;

class RecentMediaDelayedRefresh implements Runnable {

    final RecentMediaRefreshListener listener;

    RecentMediaDelayedRefresh(RecentMediaRefreshListener outer) {
        listener = outer;
    }

    @Override
    public void run() {
        listener.parent.listView.onRefreshComplete();
    }

}
