/*
 * Click handler for the hot album section's "more" button; it opens FragAlbumMore from
 * FragSquareMain.
 */
package com.nd.hellotoy.fragment;

import android.view.View;

import com.nd.hellotoy.fragment.square.FragAlbumMore;

class SquareAlbumMoreClickListener implements View.OnClickListener {
    final SquareAlbumCallback owner;
    
    SquareAlbumMoreClickListener(final SquareAlbumCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.owner.startFragment(FragAlbumMore.class);
    }

}
