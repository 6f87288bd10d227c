/*
 * Drives paging of the custom album list from pull gestures. Pulling down resets to page 1 and
 * reloads. Pulling up loads the next page while hasMore is set, a flag AlbumListLoadCallback
 * updates after each load.
 */
package com.nd.hellotoy.fragment.square;

import android.widget.ListView;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class AlbumListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final FragCustomAlbumList list;

    AlbumListRefreshListener(FragCustomAlbumList list) {
        this.list = list;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clears the list and starts again from the first page, since load results are appended.
        list.albums.clear();
        list.pageNum = 1;
        list.albumAdapter.notifyDataSetChanged();
        list.loadAlbums();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With no more pages nothing is loaded, so AlbumListLoadMoreTask ends the refresh
        // indicator 500 ms later.
        if (!list.hasMore) {
            DimenUtils.showToast(R.string.no_more_data);
            ResourceUtils.postDelayed(new AlbumListLoadMoreTask(this), 500L);
        } else {
            list.loadAlbums();
        }
    }
}
