/*
 * Ends the fellow list's pull-to-refresh animation when run; it is posted after the no-more-data
 * toast.
 */
package com.nd.hellotoy.fragment.friend;

class FellowNoMoreRefreshRunnable implements Runnable {
    final FellowListRefreshListener refreshListener;
    FellowNoMoreRefreshRunnable(FellowListRefreshListener listener){
        this.refreshListener = listener;
    }

    @Override
    public void run() {
        refreshListener.fellowFragment.listView.onRefreshComplete();
    }
}
