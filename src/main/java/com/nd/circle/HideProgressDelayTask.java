/*
 * Delayed task that hides the detail view's load-more footer, reached through the owning scroll
 * listener.
 */
package com.nd.circle;

import android.view.View;

class HideProgressDelayTask implements Runnable {
    final LoadMoreScrollListener owner;

    HideProgressDelayTask(LoadMoreScrollListener main) {
        owner = main;
    }

    @Override
    public void run() {
        owner.detail.footerView.setVisibility(View.GONE);
    }
}
