/*
 * Ends the FragLocalAlbumList refresh indicator when run; LocalAlbumListCallback posts it 200 ms
 * after every success or error.
 */
package com.nd.hellotoy.fragment.square;

class StopLocalAlbumRefreshRunnable implements Runnable {
    final LocalAlbumListCallback parent;

    StopLocalAlbumRefreshRunnable(LocalAlbumListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.list.refreshListView.onRefreshComplete();
    }
}
