/*
 * Click handler that sends the owning album detail fragment back by calling its goBack method.
 */
package com.nd.hellotoy.fragment.ximalaya;

import android.view.View;

class AlbumDetailClickListener implements View.OnClickListener {
    final FragXimaAlbumDetail owner;

    AlbumDetailClickListener(FragXimaAlbumDetail detail) {
        owner = detail;
    }

    @Override
    public void onClick(View view) {
        owner.goBack();
    }
}
