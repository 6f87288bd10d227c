/*
 * Gallery item click handler that opens the album at the clicked position in
 * FragSquareMain.albumList.
 */
package com.nd.hellotoy.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.nd.toy.api.MsgEntity;

class SquareItemClickListener implements AdapterView.OnItemClickListener {
    final FragSquareMain owner;
    
    SquareItemClickListener(final FragSquareMain owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The position indexes albumList directly, so the gallery adapter's positions must match
        // that list's order.
        final MsgEntity.AlbumInfo albumInfo = owner.albumList.get(position);
        if (albumInfo != null) {
            owner.openAlbum(albumInfo);
        }
    }

}
