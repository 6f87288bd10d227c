/*
 * Pull-to-refresh listener for FragChooseAlbum. While hasMore is true it loads the next page, and
 * ChooseAlbumLoadCallback ends the refresh. Otherwise it shows no_more_data and ends the refresh
 * itself.
 */
package com.nd.hellotoy.fragment.square;

import android.widget.ListView;

import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cy.widgetlibrary.utils.DimenUtils;

class ChooseAlbumRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final FragChooseAlbum album;

    ChooseAlbumRefreshListener(FragChooseAlbum album) {
        this.album = album;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!album.hasMore) {
            DimenUtils.showToast(R.string.no_more_data);
            // No load is started on this branch, so the spinner has to be stopped here.
            album.listView.onRefreshComplete();
        } else {
            album.loadAlbums();
        }
    }
}
