/*
 * Runnable that ends the pull-to-refresh state of the lost-media list, reached through the
 * listener that posted it.
 */
package com.nd.hellotoy.fragment.album;

class HideLoadingTask implements Runnable {
    final SelectedMediaClickListener owner;

    HideLoadingTask(SelectedMediaClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.media.listView.onRefreshComplete();
    }

}
