/*
 * Opens the delete menu for an album on a long press, shifting the row position by one for the
 * header row.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;
import android.widget.AdapterView;

class AlbumItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final FragCustomAlbumList list;

    AlbumItemLongClickListener(FragCustomAlbumList list) {
        this.list = list;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // 长按删除歌单
        int adapterIndex = i - 1;
        // Position 0, the header, gives index -1 and is ignored, as is any row past the end of
        // albums.
        if (adapterIndex >= 0 && adapterIndex < list.albums.size()) {
            list.showDeleteMenu(view, list.albums.get(adapterIndex));
        }
        return true;
    }
}
