/*
 * Runnable posted by DownloadedRefreshListener that ends the spinner on FragAlbumDownloaded's list
 * when a pull-up has nothing to load.
 */
package com.nd.hellotoy.fragment.square;

class DownloadedStopRefreshTask implements Runnable {
    final DownloadedRefreshListener refreshListener;

    DownloadedStopRefreshTask(DownloadedRefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public void run() {
        refreshListener.downloaded.refreshListView.onRefreshComplete();
    }
}
