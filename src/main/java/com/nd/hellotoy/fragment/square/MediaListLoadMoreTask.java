/*
 * Ends the media list's pull-to-refresh indicator; MediaListRefreshListener posts it 200 ms later
 * when no more songs can load.
 */
package com.nd.hellotoy.fragment.square;

class MediaListLoadMoreTask implements Runnable {

    final MediaListRefreshListener parent;

    MediaListLoadMoreTask(MediaListRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.list.listView.onRefreshComplete();
    }
}
