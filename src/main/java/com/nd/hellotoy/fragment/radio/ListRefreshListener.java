/*
 * Handles pull-to-refresh on the album list by requesting the next page of detail data, ten
 * results per page.
 */
package com.nd.hellotoy.fragment.radio;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class ListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final FragRadioAlbumList list;

    ListRefreshListener(FragRadioAlbumList list) {
        this.list = list;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests more only when fewer programs are held than totalCount and an album is set. For
        // example, 20 of 25 fetches more, while 20 of 20 just ends the refresh after 200 ms.
        if (list.totalCount > list.albums.size() && list.album != null) {
            RadioManager.getInstance().requestDetail(list.album.fmId, list.page, 10);
        } else {
            ResourceUtils.postDelayed(new ListRefreshDoneTask(this), 200L);
        }
    }
}
