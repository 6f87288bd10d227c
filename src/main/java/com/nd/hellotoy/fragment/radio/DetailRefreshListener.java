/*
 * Handles pull-to-refresh on the program detail fragment by asking RadioManager for the current
 * page of the list.
 */
package com.nd.hellotoy.fragment.radio;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class DetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final FragRadioAlbumItemDetial detail;

    DetailRefreshListener(FragRadioAlbumItemDetial detail) {
        this.detail = detail;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (detail.albumInfo != null) {
            RadioManager.getInstance().requestList(detail.albumInfo.mediaId, detail.page, detail.pageSize);
        } else {
            // Without album info there is nothing to request, so onRefreshComplete is posted after
            // 200 ms to end the refresh.
            ResourceUtils.postDelayed(new DetailRefreshDoneTask(this), 200L);
        }
    }
}
