/*
 * Runnable that ends the pull-to-refresh state on the detail fragment's list view, reaching that
 * view through the listener that posted it.
 */
package com.nd.hellotoy.fragment.radio;

class DetailRefreshDoneTask implements Runnable {

    final DetailRefreshListener refreshListener;

    DetailRefreshDoneTask(DetailRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.detail.listView.onRefreshComplete();
    }
}
