package com.nd.hellotoy.fragment;

import com.cy.widgetlibrary.utils.DimenUtils;

/**
 * Recomputes the gallery item size whenever the size changes, then rebuilds the gallery with the
 * new value.
 */
class SquareSizeListener implements DimenUtils.OnSizeChangedListener {
    final FragSquareMain owner;
    
    SquareSizeListener(final FragSquareMain owner) {
        this.owner = owner;
    }

    @Override
    public void onSizeChanged(int width, int height) {
        // The size comes from DimenUtils.getScreenWidth(), not from the width and height passed in.
        owner.itemSize = DimenUtils.getScreenWidth();
        owner.setupGallery();
    }

}
