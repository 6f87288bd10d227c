/*
 * Delayed task that ends the album detail list's refresh state when no more track pages remain to
 * load.
 */
package com.nd.hellotoy.fragment.ximalaya;

class AlbumFallbackDoneTask implements Runnable {
    final AlbumDetailRefreshListener listener;

    AlbumFallbackDoneTask(AlbumDetailRefreshListener refreshListener) {
        listener = refreshListener;
    }

    @Override
    public void run() {
        listener.owner.listView.onRefreshComplete();
    }
}
