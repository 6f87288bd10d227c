/*
 * Takes one page of albums for FragChooseAlbum and updates hasMore and page, the paging state that
 * ChooseAlbumRefreshListener reads to decide whether the next pull loads more.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.cy.widgetlibrary.utils.DimenUtils;

import java.util.ArrayList;

class ChooseAlbumLoadCallback extends ResultAdapter<ArrayList<MsgEntity.AlbumCount>> {
    final FragChooseAlbum album;

    ChooseAlbumLoadCallback(FragChooseAlbum album) {
        this.album = album;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.AlbumCount> newItems) {
        // A null or empty page ends paging. The no_more_data toast is skipped on page 1, so an
        // empty first load shows no message.
        if (newItems == null || newItems.size() == 0) {
            album.hasMore = false;
            if (album.page != 1) {
                DimenUtils.showToast(R.string.no_more_data);
            }
        } else {
            album.hasMore = true;
            // page advances only after a non-empty result; for example, page 2 returning items
            // makes the next request ask for page 3.
            album.page++;

            album.albums.addAll(newItems);
            album.adapter.notifyDataSetChanged();
        }
        // The spinner is ended on both branches, because the refresh listener leaves this to the
        // callback.
        album.listView.onRefreshComplete();
    }

    @Override
    public void onErrorCode(int errorCode) {
        DimenUtils.showToast(R.string.refresh_fail);
        album.listView.onRefreshComplete();
    }
}
