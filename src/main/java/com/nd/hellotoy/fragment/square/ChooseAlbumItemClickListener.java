/*
 * Tracks which album row is selected in FragChooseAlbum.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;
import android.widget.AdapterView;

class ChooseAlbumItemClickListener implements AdapterView.OnItemClickListener {
    final FragChooseAlbum album;

    ChooseAlbumItemClickListener(FragChooseAlbum album) {
        this.album = album;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter positions are one ahead of the albums index, so tapping position 3 selects index
        // 2. The list is redrawn only when the selection changes, and tapping the same row again
        // keeps it selected.
        int index = position - 1;
        if (album.selectedIndex != index) {
            album.selectedIndex = index;
            album.adapter.notifyDataSetChanged();
        }
    }
}
