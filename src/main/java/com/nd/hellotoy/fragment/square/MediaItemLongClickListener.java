/*
 * Offers to remove a song from a custom album on a long press, after shifting the row position by
 * one for the header.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;
import android.widget.AdapterView;

class MediaItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final FragCustomAlbumMediaList list;

    MediaItemLongClickListener(FragCustomAlbumMediaList list) {
        this.list = list;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // 减去header item
        int adapterIndex = i - 1;
        // Index -1 from the header, or any index past songs, is ignored; true is returned in every
        // case.
        if (adapterIndex >= 0 && adapterIndex < list.songs.size()) {
            list.showRemoveMediaDialog(list.songs.get(adapterIndex));
        }
        return true;
    }
}
