/*
 * Runnable that ends the refresh state of the square screen's pull-to-refresh scroll view,
 * reaching it through the listener's fragment.
 */
package com.nd.hellotoy.fragment;

class PullRefreshDoneRunnable implements Runnable {
    final PullRefreshListener listener;

    PullRefreshDoneRunnable(PullRefreshListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.main.refreshScrollView.onRefreshComplete();
    }
}
