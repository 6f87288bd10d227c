/*
 * Replaces the owner fragment's album list with the album counts from the server and refreshes the
 * list. It then reselects an album using the count that the shared StatusCache holds for the user.
 */
package com.nd.hellotoy.fragment.album;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.nd.hellotoy.group.join.StatusCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

class AlbumListCallback extends ResultAdapter <ArrayList<MsgEntity.AlbumCount>>{

    final FragAlbumList owner;

    AlbumListCallback(FragAlbumList f){
        owner = f;
    }
    @Override
    public void onErrorCode(int i) {
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.AlbumCount> lists) {
        // Clearing before adding keeps the list equal to the latest result instead of appending to
        // it.
        owner.localAlbums.clear();
        owner.localAlbums.addAll(lists);
        ((ItemListAdapter<?>) owner.listAdapter).notifyDataSetChanged();

        StatusCache statusCache = StatusCache.getInstance();
        long groupAlbumSize = statusCache.getCountByUser();
        owner.selectAlbumById(groupAlbumSize);
    }
}
