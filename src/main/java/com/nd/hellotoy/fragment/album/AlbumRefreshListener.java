/*
 * On pull-to-refresh, searches activities for the fragment's album type and lets
 * AlbumLoadMoreCallback handle the reply.
 */
package com.nd.hellotoy.fragment.album;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.toy.api.ToyApi;

class AlbumRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final FragAlbumList fragment;

    AlbumRefreshListener(FragAlbumList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // The callback is built from this listener, so the reply reaches the fragment through it.
        ToyApi.ActivityApi.searchActivities("1", fragment.albumType.type, 0, null, new AlbumLoadMoreCallback(this));
    }
}
