/*
 * Fills the home page banner list from an album list result, then refreshes the banner adapter and
 * the page indicator.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.toy.api.MsgEntity;
import com.nd.widgetres.XimalayaApi.ResultCallback;

import java.util.List;

class AlbumListCallback extends ResultCallback<List<MsgEntity.AlbumInfo>> {

    final FragXimalaya fragment;

    AlbumListCallback(FragXimalaya fragXimalaya) {
        fragment = fragXimalaya;
    }

    @Override
    public void onResult(List<MsgEntity.AlbumInfo> data) {
        // The old banners are cleared first, so a null result leaves the list empty and the page
        // size unchanged.
        fragment.banners.clear();
        if (data != null) {
            fragment.banners.addAll(data);
            fragment.pageIndicator.setPageSize(data.size());
        }
        fragment.bannerAdapter.notifyDataSetChanged();
    }

    /**
     * A failed request changes nothing, so the current banners stay.
     */
    @Override
    public void onFailure(int status, String message) {
    }

}
