/*
 * When the size changes, the screen width becomes the banner item width and the gallery is
 * rebuilt; the width and height arguments are not used.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.cy.widgetlibrary.utils.DimenUtils;

class RandomIndexCallback implements DimenUtils.OnSizeChangedListener {

    final FragXimalaya fragment;

    RandomIndexCallback(FragXimalaya fragXimalaya) {
        fragment = fragXimalaya;
    }

    @Override
    public void onSizeChanged(int width, int height) {
        fragment.itemWidth = DimenUtils.getScreenWidth();
        fragment.setupGalleryView();
    }

}
