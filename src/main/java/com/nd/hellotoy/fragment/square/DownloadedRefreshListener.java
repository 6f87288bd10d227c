/*
 * Two-way pull listener for FragAlbumDownloaded that maps pull-down to a reload and pull-up to the
 * next page.
 */
package com.nd.hellotoy.fragment.square;

import android.widget.ListView;

import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;
import com.cy.widgetlibrary.utils.DimenUtils;

class DownloadedRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FragAlbumDownloaded downloaded;

    DownloadedRefreshListener(FragAlbumDownloaded downloaded) {
        this.downloaded = downloaded;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts at page 1, and DownloadedListCallback clears the list when it sees
        // page 1.
        downloaded.page = 1;
        downloaded.loadAlbums();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up loads only while hasMore is true. Otherwise no load runs, so the listener toasts
        // and ends the refresh itself 500 ms later through DownloadedStopRefreshTask.
        if (downloaded.hasMore) {
            downloaded.loadAlbums();
        } else {
            DimenUtils.showToast(R.string.no_more_data);
            ResourceUtils.postDelayed(new DownloadedStopRefreshTask(this), 500);
        }
    }
}
