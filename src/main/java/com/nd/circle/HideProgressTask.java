/*
 * Runnable posted after a load-more request that hides the comment detail footer again through its
 * owner's detail.
 */
package com.nd.circle;

import android.view.View;

class HideProgressTask implements Runnable {
    final LoadMoreScrollListener owner;

    HideProgressTask(LoadMoreScrollListener main) {
        owner = main;
    }

    @Override
    public void run() {
        owner.detail.footerView.setVisibility(View.GONE);
    }
}
