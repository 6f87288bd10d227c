/*
 * Reloads the undownloaded media when the list is pulled down and ends the animation on a fixed
 * 500 ms timer; pulling up does nothing.
 */
package com.nd.hellotoy.fragment.album;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class UnDownloadedRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FragUnDownloadedMedia fragment;

    UnDownloadedRefreshListener(FragUnDownloadedMedia fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        fragment.loadUndownloaded();
        // The animation end does not wait for the request, so the reply can arrive after the
        // spinner is gone.
        ResourceUtils.postDelayed(new UnDownloadedRefreshDoneRunnable(this), 500L);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {

    }
}
