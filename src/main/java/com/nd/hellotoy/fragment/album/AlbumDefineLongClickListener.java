/*
 * Opens the album menu for a long-pressed row of the user-defined album list, matching the row to
 * an entry of the fragment's albums list.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;
import android.widget.AdapterView;

import com.nd.toy.api.MsgEntity;

class AlbumDefineLongClickListener implements android.widget.AdapterView.OnItemLongClickListener
{
    final FragUserDefineAlbumList fragment;

    AlbumDefineLongClickListener(FragUserDefineAlbumList obj)
    {
        super();
        fragment = obj;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // list positions are shifted by one header row
        int j = i - 1;
        // A press on the header or past the end of the list opens no menu.
        if (j >= 0 && j < fragment.albums.size())
        {
            fragment.showAlbumMenu(view, fragment.albums.get(j));
        }
        // The method returns true in every case, so the long press is consumed and no click
        // follows it.
        return true;
    }
}
