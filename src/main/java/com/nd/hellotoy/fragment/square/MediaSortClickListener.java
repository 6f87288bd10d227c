/*
 * Calls loadAlbumSummary on FragCustomAlbumMediaList whenever the bound view is clicked; the
 * clicked view is not used.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;

class MediaSortClickListener implements View.OnClickListener {

    final FragCustomAlbumMediaList list;

    MediaSortClickListener(FragCustomAlbumMediaList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        list.loadAlbumSummary();
    }
}
