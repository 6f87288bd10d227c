/*
 * Task posted by SquareRefreshListener that ends the square page's pull-to-refresh, reaching the
 * view through that listener.
 */
package com.nd.hellotoy.fragment.square;

class StopRefreshTask implements Runnable {

    final SquareRefreshListener listener;

    StopRefreshTask(SquareRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.common.refreshView.onRefreshComplete();
    }
}
