/*
 * Pull listener for FragAlbumMore that requests another page only while more albums remain to
 * fetch.
 */
package com.nd.hellotoy.fragment.square;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class MoreRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final FragAlbumMore more;

    MoreRefreshListener(FragAlbumMore more) {
        this.more = more;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The next page is requested while pageOffset is at least albums.size(), for example a
        // count of 50 with 30 loaded. Otherwise the refresh ends after 200 ms.
        if (more.pageOffset >= more.albums.size()) {
            more.requestAlbums(more.page);
        } else {
            ResourceUtils.postDelayed(new MoreStopRefreshTask(this), 200);
        }
    }
}
