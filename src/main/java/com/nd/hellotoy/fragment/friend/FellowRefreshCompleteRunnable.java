/*
 * Ends the fellow list's pull-to-refresh animation when run; it is posted after a next-page
 * request is sent.
 */
package com.nd.hellotoy.fragment.friend;

class FellowRefreshCompleteRunnable implements Runnable {
    final FellowListRefreshListener refreshListener;
    FellowRefreshCompleteRunnable(FellowListRefreshListener listener){
        this.refreshListener = listener;
    }

    @Override
    public void run() {
        refreshListener.fellowFragment.listView.onRefreshComplete();
    }
}
