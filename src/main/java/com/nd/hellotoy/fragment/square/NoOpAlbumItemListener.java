/*
 * Item click listener for the album detail list; its handler is empty, so tapping a row starts no
 * action here.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;
import android.widget.AdapterView;

class NoOpAlbumItemListener implements AdapterView.OnItemClickListener {

    final FragAlbumDetail detail;

    NoOpAlbumItemListener(FragAlbumDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
