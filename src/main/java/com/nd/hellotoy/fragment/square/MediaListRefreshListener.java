/*
 * Drives paging of a custom album's song list from pull gestures. Pulling down clears the songs,
 * resets onlinePage to 1 and reloads. Pulling up loads more only while canLoadMore is set.
 */
package com.nd.hellotoy.fragment.square;

import android.widget.ListView;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class MediaListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final FragCustomAlbumMediaList list;

    MediaListRefreshListener(FragCustomAlbumMediaList list) {
        this.list = list;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 直接加载第一页
        list.songs.clear();
        list.adapter.notifyDataSetChanged();
        list.onlinePage = 1;
        list.loadOnlineSongs();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Otherwise nothing loads, so a no_more_data toast is shown and MediaListLoadMoreTask ends
        // the indicator 200 ms later.
        if (list.canLoadMore) {
            list.loadOnlineSongs();
        } else {
            DimenUtils.showToast(ResourceUtils.getString(R.string.no_more_data));
            ResourceUtils.postDelayed(new MediaListLoadMoreTask(this), 200L);
        }
    }
}
