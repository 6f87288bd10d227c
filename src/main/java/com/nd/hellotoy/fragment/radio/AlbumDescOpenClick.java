/*
 * Click handler that opens the album description fragment with the list fragment's current
 * description text, but only after the list has an album set.
 */
package com.nd.hellotoy.fragment.radio;

import android.view.View;

class AlbumDescOpenClick implements View.OnClickListener {

    final FragRadioAlbumList list;

    AlbumDescOpenClick(FragRadioAlbumList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        if (list.album != null) {
            list.startFragment(FragAlbumDesc.class, FragAlbumDesc.newArguments(list.descText));
        }
    }
}
