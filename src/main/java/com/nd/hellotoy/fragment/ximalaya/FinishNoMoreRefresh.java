/*
 * Ends the pull-to-refresh animation on the track search list. It is posted with a delay after the
 * no-more-data toast.
 */
package com.nd.hellotoy.fragment.ximalaya;

class FinishNoMoreRefresh implements Runnable {

    final MediaListRefreshListener owner;

    FinishNoMoreRefresh(MediaListRefreshListener mediaListRefreshListener) {
        owner = mediaListRefreshListener;
    }

    @Override
    public void run() {
        owner.listFragment.listView.onRefreshComplete();
    }

}
