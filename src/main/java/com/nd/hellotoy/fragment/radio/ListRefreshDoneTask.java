/*
 * Runnable that ends the pull-to-refresh state on the album list's list view, reaching that view
 * through the listener that posted it.
 */
package com.nd.hellotoy.fragment.radio;

class ListRefreshDoneTask implements Runnable {

    final ListRefreshListener listRefresher;

    ListRefreshDoneTask(ListRefreshListener listRefresher) {
        this.listRefresher = listRefresher;
    }

    @Override
    public void run() {
        listRefresher.list.listView.onRefreshComplete();
    }
}
