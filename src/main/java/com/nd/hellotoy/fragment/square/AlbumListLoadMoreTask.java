/*
 * Ends the album list's pull-to-refresh indicator; AlbumListRefreshListener posts it with a delay
 * when no more pages remain.
 */
package com.nd.hellotoy.fragment.square;

class AlbumListLoadMoreTask implements Runnable {

    final AlbumListRefreshListener parent;

    AlbumListLoadMoreTask(AlbumListRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.list.refreshListView.onRefreshComplete();
    }
}
