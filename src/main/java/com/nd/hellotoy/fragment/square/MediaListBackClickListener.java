/*
 * Calls isOffline on FragCustomAlbumMediaList whenever the bound view is clicked; no other work is
 * done here.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;

class MediaListBackClickListener implements View.OnClickListener {

    final FragCustomAlbumMediaList list;

    MediaListBackClickListener(FragCustomAlbumMediaList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        list.isOffline();
    }
}
