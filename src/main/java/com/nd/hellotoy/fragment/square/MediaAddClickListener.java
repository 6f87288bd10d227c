/*
 * Calls showPicChooser on FragCustomAlbumMediaList whenever the bound view is clicked; the view
 * itself is ignored.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;

class MediaAddClickListener implements View.OnClickListener {

    final FragCustomAlbumMediaList list;

    MediaAddClickListener(FragCustomAlbumMediaList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        list.showPicChooser();
    }
}
