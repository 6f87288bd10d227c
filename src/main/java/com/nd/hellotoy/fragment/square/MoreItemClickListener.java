/*
 * Item click listener on FragAlbumMore that opens the tapped album through openAlbum.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;
import android.widget.AdapterView;

import com.nd.toy.api.MsgEntity;

class MoreItemClickListener implements AdapterView.OnItemClickListener {
    final FragAlbumMore more;

    MoreItemClickListener(FragAlbumMore more) {
        this.more = more;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is one ahead of the albums index, so position 1 reads albums.get(0); a null
        // entry is ignored.
        MsgEntity.AlbumCount selected = more.albums.get(position - 1);
        if (selected != null) {
            more.openAlbum(selected);
        }

    }
}
