/*
 * Click listener that closes the FragChooseAlbum page without reading the view or any selection.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;

class ChooseAlbumCreateClick implements View.OnClickListener {
    final FragChooseAlbum album;

    ChooseAlbumCreateClick(FragChooseAlbum album) {
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        album.closePage();
    }
}
