/*
 * Confirm button handler for FragChooseAlbum that passes the selected album to onAlbumChosen.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;

import com.cy.widgetlibrary.utils.DimenUtils;

class ChooseAlbumConfirmClick implements View.OnClickListener {
    final FragChooseAlbum album;

    ChooseAlbumConfirmClick(FragChooseAlbum album) {
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        // The bounds check turns away a negative selection and an index past the end of albums;
        // either case shows a toast instead of choosing.
        if (album.selectedIndex >= 0 && album.selectedIndex < album.albums.size()) {
            album.onAlbumChosen(album.albums.get(album.selectedIndex));
        } else {
            DimenUtils.showToast("请先选择专辑");
        }
    }
}
