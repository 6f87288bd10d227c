/*
 * Click handler that leaves the album description fragment by calling its goBack.
 */
package com.nd.hellotoy.fragment.radio;

import android.view.View;

class AlbumDescBackClick implements View.OnClickListener {

    final FragAlbumDesc desc;

    AlbumDescBackClick(FragAlbumDesc desc) {
        this.desc = desc;
    }

    @Override
    public void onClick(View v) {
        desc.goBack();
    }
}
