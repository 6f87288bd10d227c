/*
 * Handles one page of ranked albums by appending them to albumList, advancing page and refreshing
 * the adapter. Both outcomes end the refresh state and hide the spinner, guarded by the loading
 * flag so it is hidden once.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.toy.api.MsgEntity;
import com.nd.widgetres.XimalayaApi;

import java.util.List;

class RankListCallback extends XimalayaApi.ResultCallback<List<MsgEntity.AlbumCount>> {
    final FragXimaAlbumRankList owner;

    RankListCallback(FragXimaAlbumRankList list) {
        owner = list;
    }

    @Override
    public void onFailure(int i, String s) {
        owner.refreshListView.onRefreshComplete();
        if (owner.loading) {
            owner.loading = false;
            owner.hideLoading();
        }
    }

    @Override
    public void onResult(List<MsgEntity.AlbumCount> albumCount) {
        if (albumCount != null && albumCount.size() > 0) {
            // hasMore is only set true here; a short non-empty page leaves its previous value, and
            // only an empty page clears it.
            if (albumCount.size() >= 20) {
                owner.hasMore = true;
            }
            owner.page += 1;
            owner.albumList.addAll(albumCount);
            owner.adapter.notifyDataSetChanged();
        } else {
            owner.hasMore = false;
        }
        owner.refreshListView.onRefreshComplete();
        if (owner.loading) {
            owner.loading = false;
            owner.hideLoading();
        }
    }
}
