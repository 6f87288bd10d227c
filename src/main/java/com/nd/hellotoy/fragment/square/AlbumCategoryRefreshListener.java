/*
 * Handles a pull-to-refresh on the album category list by asking FragAlbumCategory for its current
 * page only while startPage exceeds the number of albums held. Otherwise it ends the refresh after
 * 200 ms through CategoryStopRefreshTask.
 */
package com.nd.hellotoy.fragment.square;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class AlbumCategoryRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final FragAlbumCategory category;

    AlbumCategoryRefreshListener(FragAlbumCategory category) {
        this.category = category;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // For example, startPage 40 with 20 albums loaded requests category.page for albumTag,
        // while 20 albums or more sends no request.
        if (category.startPage > category.albums.size()) {
            category.loadAlbums(category.albumTag, category.page);
        } else {
            ResourceUtils.postDelayed(new CategoryStopRefreshTask(this), 200);
        }
    }
}
