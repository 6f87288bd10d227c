/*
 * Ends the pull-to-refresh animation on the track search list. It is posted with a delay after a
 * load starts.
 */
package com.nd.hellotoy.fragment.ximalaya;

class FinishLoadRefresh implements Runnable {

    final MediaListRefreshListener owner;

    FinishLoadRefresh(MediaListRefreshListener mediaListRefreshListener) {
        owner = mediaListRefreshListener;
    }

    @Override
    public void run() {
        owner.listFragment.listView.onRefreshComplete();
    }

}
