/*
 * Ends the pull-down refresh animation of FragUnDownloadedMedia's list;
 * UnDownloadedRefreshListener posts it 500 ms after starting a reload.
 */
package com.nd.hellotoy.fragment.album;

class UnDownloadedRefreshDoneRunnable implements Runnable {
    final UnDownloadedRefreshListener listener;

    UnDownloadedRefreshDoneRunnable(UnDownloadedRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.refreshListView.onRefreshComplete();
    }
}
