/*
 * Ends the FragLocalAlbumList refresh indicator when run; LocalAlbumRefreshListener posts it 500
 * ms after a pull-up that finds no more pages.
 */
package com.nd.hellotoy.fragment.square;

class StopLocalAlbumLoadMoreRunnable implements Runnable {
    final LocalAlbumRefreshListener parent;

    StopLocalAlbumLoadMoreRunnable(LocalAlbumRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.list.refreshListView.onRefreshComplete();
    }
}
