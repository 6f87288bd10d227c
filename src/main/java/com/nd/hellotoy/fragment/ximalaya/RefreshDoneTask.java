/*
 * Stops the home page scroll view's refresh spinner; it is posted 500 ms after a pull-to-refresh.
 */
package com.nd.hellotoy.fragment.ximalaya;

class RefreshDoneTask implements Runnable {

    final HomeRefreshListener owner;

    RefreshDoneTask(HomeRefreshListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        owner.fragment.scrollView.onRefreshComplete();
    }

}
