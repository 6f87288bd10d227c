/*
 * Appends one page of album results to FragCustomAlbumList and decides whether another page may be
 * loaded. Success and error both end the pull-to-refresh indicator.
 */
package com.nd.hellotoy.fragment.square;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

class AlbumListLoadCallback extends ResultAdapter<ArrayList<MsgEntity.AlbumCount>> {

    final FragCustomAlbumList list;

    AlbumListLoadCallback(FragCustomAlbumList list) {
        this.list = list;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.AlbumCount> albums) {
        // 直接更新数据
        list.hasMore = false;
        if (albums != null && albums.size() != 0) {
            // 返回满一页时才认为还有数据
            if (albums.size() >= 20) {
                list.hasMore = true;
                list.pageNum++;
            }
            list.albums.addAll(albums);
            list.albumAdapter.notifyDataSetChanged();
        }
        list.refreshListView.onRefreshComplete();
    }

    @Override
    public void onErrorCode(int code) {
        DimenUtils.showToast(R.string.refresh_fail);
        list.refreshListView.onRefreshComplete();
    }
}
