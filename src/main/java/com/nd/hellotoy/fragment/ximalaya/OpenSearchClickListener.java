/*
 * Opens the media search page when the view on the home page is clicked.
 */
package com.nd.hellotoy.fragment.ximalaya;

import android.view.View;

class OpenSearchClickListener implements View.OnClickListener {

    final FragXimalaya fragment;

    OpenSearchClickListener(FragXimalaya fragXimalaya) {
        fragment = fragXimalaya;
    }

    @Override
    public void onClick(View view) {
        fragment.startFragment(FragXimaSearchMedia.class);
    }

}
