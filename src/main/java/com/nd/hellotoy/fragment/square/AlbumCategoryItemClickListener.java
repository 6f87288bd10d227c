/*
 * Opens an album when a row of the album category list is tapped, mapping the row position into
 * the fragment's albums list.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;
import android.widget.AdapterView;

import com.nd.toy.api.MsgEntity;

class AlbumCategoryItemClickListener implements AdapterView.OnItemClickListener {

    final FragAlbumCategory fragment;

    AlbumCategoryItemClickListener(FragAlbumCategory fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 减去表头
        MsgEntity.AlbumInfo info = fragment.albums.get(position - 1);
        // Position 3, for example, reads albums index 2; a null entry opens nothing.
        if (info != null) {
            fragment.openAlbum(info);
        }
    }
}
