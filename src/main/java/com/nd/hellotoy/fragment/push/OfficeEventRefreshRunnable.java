/*
 * Delayed task that ends the pull-to-refresh animation on the office event list, reached through
 * the refresh listener it holds.
 */
package com.nd.hellotoy.fragment.push;

class OfficeEventRefreshRunnable implements Runnable {
    final OfficeEventRefreshListener holder;

    OfficeEventRefreshRunnable(OfficeEventRefreshListener officeEventRefreshListener) {
        this.holder = officeEventRefreshListener;
    }

    @Override
    public void run() {
        this.holder.event.refreshListView.onRefreshComplete();
    }
}
