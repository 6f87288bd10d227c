/*
 * Click listener that reloads the album's tracks by calling loadTracks on the detail screen.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final FragAlbumDetail detail;

    ReloadClickListener(FragAlbumDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.loadTracks();
    }
}
