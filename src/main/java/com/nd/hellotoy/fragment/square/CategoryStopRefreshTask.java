/*
 * Runnable posted by AlbumCategoryRefreshListener that ends the pull-to-refresh spinner on the
 * category list, which it reaches through the listener's category field.
 */
package com.nd.hellotoy.fragment.square;

class CategoryStopRefreshTask implements Runnable {
    final AlbumCategoryRefreshListener listener;

    CategoryStopRefreshTask(AlbumCategoryRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.category.refreshListView.onRefreshComplete();
    }
}
