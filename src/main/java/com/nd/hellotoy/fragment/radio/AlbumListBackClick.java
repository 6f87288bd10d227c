/*
 * Click handler that leaves the album list fragment by calling its goBack.
 */
package com.nd.hellotoy.fragment.radio;

import android.view.View;

class AlbumListBackClick implements View.OnClickListener {

    final FragRadioAlbumList list;

    AlbumListBackClick(FragRadioAlbumList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        list.goBack();
    }
}
