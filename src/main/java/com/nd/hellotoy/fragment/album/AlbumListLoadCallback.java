/*
 * Fills the fragment's recommended album groups from a BannerGroup list and redraws the list
 * adapter. It then selects an album using the count value that StatusCache holds for the user.
 * Errors are ignored.
 */
package com.nd.hellotoy.fragment.album;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.nd.hellotoy.group.join.StatusCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

class AlbumListLoadCallback extends ResultAdapter<ArrayList<MsgEntity.BannerGroup>>
{
    final FragAlbumList fragment;

    AlbumListLoadCallback(FragAlbumList fragalbumlist)
    {
        super();
        fragment = fragalbumlist;
    }

    @Override
    public void onErrorCode(int i)
    {
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.BannerGroup> arraylist)
    {
        fragment.recAlbums.clear();
        fragment.recAlbums.addAll(arraylist);
        ((ItemListAdapter<?>) fragment.listAdapter).notifyDataSetChanged();
        // Selection runs only after recAlbums holds the new groups and the adapter has been told
        // of them.
        fragment.selectAlbumById(StatusCache.getInstance().getCountByUser());
    }
}
