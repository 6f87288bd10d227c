/*
 * After the gallery's size is reported, sets FragRadio's item size to two thirds of the screen
 * width (1080 gives 720) and builds the gallery.
 */
package com.nd.hellotoy.fragment;

import com.cy.widgetlibrary.utils.DimenUtils;

class RadioLayoutCallback implements DimenUtils.OnSizeChangedListener {
    final FragRadio radio;

    RadioLayoutCallback(FragRadio radio){
        this.radio = radio;
    }

    @Override
    public void onSizeChanged(int width, int height) {
        // The reported width and height are ignored; only the screen width is used.
        radio.itemSize = (int)((double)DimenUtils.getScreenWidth() / 3 * 2);
        radio.setupGallery();
    }
}
