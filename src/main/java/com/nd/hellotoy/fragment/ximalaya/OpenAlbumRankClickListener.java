/*
 * Opens the album ranking page, with no arguments, when the view on the home page is clicked.
 */
package com.nd.hellotoy.fragment.ximalaya;

import android.view.View;

class OpenAlbumRankClickListener implements View.OnClickListener {

    final FragXimalaya fragment;

    OpenAlbumRankClickListener(FragXimalaya fragXimalaya) {
        fragment = fragXimalaya;
    }

    @Override
    public void onClick(View view) {
        fragment.startFragment(FragXimaAlbumRankList.class);
    }

}
