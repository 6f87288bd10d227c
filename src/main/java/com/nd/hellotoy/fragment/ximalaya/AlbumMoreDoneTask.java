/*
 * Delayed task that ends the album detail list's refresh state when no more downloaded pages
 * remain.
 */
package com.nd.hellotoy.fragment.ximalaya;

class AlbumMoreDoneTask implements Runnable {
    final AlbumDetailRefreshListener listener;

    AlbumMoreDoneTask(AlbumDetailRefreshListener refreshListener) {
        listener = refreshListener;
    }

    @Override
    public void run() {
        listener.owner.listView.onRefreshComplete();
    }
}
