package com.nd.hellotoy.fragment.ximalaya;

import android.view.KeyEvent;

/**
 * Advances the banner gallery by one each run and wraps to 0 past the end.
 */
class AutoScrollTask implements Runnable {

    final FragXimalaya fragment;

    AutoScrollTask(FragXimalaya fragXimalaya) {
        fragment = fragXimalaya;
    }

    @Override
    public void run() {
        fragment.selectedPosition++;
        // With no banners, 0 is at least the size, so the position stays 0.
        if (fragment.selectedPosition >= fragment.banners.size()) {
            // wrap around to the first banner
            fragment.selectedPosition = 0;
            fragment.gallery.setSelection(0, true);
        } else {
            // simulate a right key press to scroll with animation, without the click sound
            fragment.gallery.setSoundEffectsEnabled(false);
            fragment.gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            fragment.gallery.setSoundEffectsEnabled(true);
        }
        fragment.pageIndicator.setCurrentPage(fragment.selectedPosition);
    }

}
