/*
 * Adds each page of recent media to FragRecentMediaList and tracks the paging state. A non-empty
 * page hides the empty view, appends to mediaList, refreshes the adapter and reselects media from
 * the user's count and time in StatusCache. A null or empty page shows the empty view and clears
 * hasMore, so later pull-ups stop loading.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;

import com.nd.hellotoy.group.join.StatusCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;

import java.util.List;

class RecentMediaCallback extends ResultAdapter<List<MsgEntity.MediaInfo>>{

    final FragRecentMediaList fragment;

    RecentMediaCallback(FragRecentMediaList f) {
        fragment = f;
    }

    @Override
    public void onSuccess(List<MsgEntity.MediaInfo> list) {
        if (list != null && list.size() != 0) {

            if (fragment.emptyView.isShown()) {
                fragment.emptyView.setVisibility(View.GONE);
            }
            fragment.mediaList.addAll(list);
            fragment.adapter.notifyDataSetChanged();

            StatusCache statusCache = StatusCache.getInstance();
            long groupAlbumSize = statusCache.getCountByUser();
            long groupImgUrl = statusCache.getTimeByUser();
            fragment.selectMedia(groupAlbumSize, groupImgUrl);
        } else {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.hasMore = false;
        }
        // The refresh indicator is completed only once loadCount is above 0, so the first reply
        // skips it; errors complete it without advancing loadCount.
        if (fragment.loadCount > 0) {
            fragment.listView.onRefreshComplete();
        }
        fragment.loadCount++;
    }

    @Override
    public void onErrorCode(int i) {
        ErrorMessages.showError(i);
        fragment.listView.onRefreshComplete();
    }
}
