/*
 * Item click handler for the hot album section; it opens the clicked album through
 * FragSquareMain.openAlbum.
 */
package com.nd.hellotoy.fragment;

import android.view.View;

import com.nd.hellotoy.view.square.RecmdLayoutView;
import com.nd.toy.api.MsgEntity;

class SquareAlbumItemClickListener implements RecmdLayoutView.RecmdClickListener {
    final SquareAlbumCallback owner;
    
    SquareAlbumItemClickListener(final SquareAlbumCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(final View view, final Object itemObject) {
        // The item arrives as a plain Object, so it is type-checked before the cast; other items
        // are ignored.
        if (itemObject != null
            && itemObject instanceof MsgEntity.AlbumInfo)
        {
            owner.owner.openAlbum((MsgEntity.AlbumInfo) itemObject);
        }
    }

}
