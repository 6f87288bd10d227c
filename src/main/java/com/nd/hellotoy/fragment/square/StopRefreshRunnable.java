/*
 * Runnable that ends the pull-to-refresh on the list view reached through its
 * AlbumCategoryCallback owner's category.
 */
package com.nd.hellotoy.fragment.square;

class StopRefreshRunnable implements Runnable {

    final AlbumCategoryCallback owner;

    StopRefreshRunnable(AlbumCategoryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.category.refreshListView.onRefreshComplete();
    }
}
