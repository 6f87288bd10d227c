/*
 * Pull-to-refresh handler for the lost-media list that loads the next page while more data
 * remains.
 */
package com.nd.hellotoy.fragment.album;

import android.widget.ListView;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MediaLoadMoreListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final FragLostedMedia media;

    MediaLoadMoreListener(FragLostedMedia media) {
        this.media = media;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!media.hasMore) {
            // With paging finished it only shows a fixed toast and requests nothing.
            DimenUtils.showToast("没有更多数据了~");
        } else {
            media.loadPage();
        }
    }

}
