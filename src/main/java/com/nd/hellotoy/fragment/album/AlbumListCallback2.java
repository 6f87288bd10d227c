/*
 * Replaces the fragment's album list with the album counts from the server and redraws the
 * adapter. Errors are ignored.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

class AlbumListCallback2 extends ResultAdapter<ArrayList<MsgEntity.AlbumCount>>
{
    final FragUserDefineAlbumList fragment;

    AlbumListCallback2(FragUserDefineAlbumList fraguserdefinealbumlist)
    {
        super();
        fragment = fraguserdefinealbumlist;
    }

    @Override
    public void onErrorCode(int i)
    {
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.AlbumCount> arraylist)
    {
        // A null or empty reply leaves the current albums untouched instead of clearing them, so a
        // refresh that returns nothing keeps the old list on screen.
        if (arraylist != null && arraylist.size() != 0)
        {
            fragment.albums.clear();
            fragment.albums.addAll(arraylist);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
