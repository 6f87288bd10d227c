/*
 * Reloads every section of FragDownloadToToy on pull-to-refresh.
 */
package com.nd.hellotoy.fragment.square;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class ScrollRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final FragDownloadToToy toy;

    ScrollRefreshListener(FragDownloadToToy toy) {
        this.toy = toy;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        this.toy.reloadAll();
        // The indicator stops after a fixed 1000 ms through StopScrollRefreshRunnable, whether or
        // not the reloads have finished.
        ResourceUtils.postDelayed(new StopScrollRefreshRunnable(this), 1000L);
    }
}
