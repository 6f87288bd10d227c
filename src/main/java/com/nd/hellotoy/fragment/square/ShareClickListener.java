/*
 * Opens the share dialog on click only when the album's source equals UpdateAlbum.SOURCE_PUBLIC;
 * for any other source the click does nothing.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;

import com.nd.toy.api.album.request.UpdateAlbum;

class ShareClickListener implements View.OnClickListener {

    final FragCustomAlbumMediaList list;

    ShareClickListener(FragCustomAlbumMediaList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        if (list.albumInfo.source == UpdateAlbum.SOURCE_PUBLIC) {
            list.showShareAlbumDialog();
        }
    }
}
