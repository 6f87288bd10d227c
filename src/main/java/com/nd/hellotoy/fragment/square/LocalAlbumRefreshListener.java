/*
 * Drives paging for FragLocalAlbumList: pulling down reloads from page 1, and pulling up fetches
 * the next page while hasMore is true.
 */
package com.nd.hellotoy.fragment.square;

import android.widget.ListView;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class LocalAlbumRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FragLocalAlbumList list;

    LocalAlbumRefreshListener(FragLocalAlbumList list) {
        this.list = list;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting page and clearing albums first makes the reload start from an empty list;
        // LocalAlbumListCallback then advances page.
        this.list.page = 1;
        this.list.albums.clear();
        ((android.widget.BaseAdapter) this.list.listAdapter).notifyDataSetChanged();
        this.list.loadRemoteAlbums();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (this.list.hasMore) {
            this.list.loadRemoteAlbums();
            return;
        }
        DimenUtils.showToast(R.string.no_more_data);
        // Stops the load-more indicator 500 ms later when no further page exists.
        ResourceUtils.postDelayed(new StopLocalAlbumLoadMoreRunnable(this), 500L);
    }
}
