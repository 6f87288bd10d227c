/*
 * Completes the FragDownloadToToy scroll-view refresh when run; ScrollRefreshListener posts it one
 * second after starting a full reload.
 */
package com.nd.hellotoy.fragment.square;

class StopScrollRefreshRunnable implements Runnable {
    final ScrollRefreshListener parent;

    StopScrollRefreshRunnable(ScrollRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.toy.refreshScrollView.onRefreshComplete();
    }
}
