/*
 * Leaves FragCustomUploadAlbum only once uploadFinished is set; clicks before that do nothing.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;

class UploadStartClickListener implements View.OnClickListener {
    final FragCustomUploadAlbum album;

    UploadStartClickListener(FragCustomUploadAlbum album) {
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        if (this.album.uploadFinished) {
            this.album.goBack();
        }
    }
}
