/*
 * Delayed runnable that ends the feedback list's pull-to-refresh state by calling
 * onRefreshComplete.
 */
package com.nd.hellotoy.fragment.setting;

class FeedRefreshTask implements Runnable {
    final FeedRefreshListener parent;

    FeedRefreshTask(FeedRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.suggestList.onRefreshComplete();
    }
}
