/*
 * Runnable that advances FragSquareMain's gallery by one album and keeps the page indicator on the
 * same index, wrapping to the start after the last album.
 */
package com.nd.hellotoy.fragment;

import android.view.KeyEvent;

class SquareAutoScrollTask implements Runnable {
    final FragSquareMain owner;
    
    SquareAutoScrollTask(final FragSquareMain owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        owner.selectedIndex++;
        // Example with three albums: index 2 becomes 3, which is not less than 3, so it wraps to
        // 0; with an empty list it wraps at once.
        if (owner.selectedIndex >= owner.albumList.size()) {
            owner.selectedIndex = 0;
            owner.gallery.setSelection(0, true);
        } else {
            // A simulated right key press moves the gallery with its normal animation; sound
            // effects are turned off around it so the fake press makes no click sound.
            owner.gallery.setSoundEffectsEnabled(false);
            owner.gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            owner.gallery.setSoundEffectsEnabled(true);
        }

        owner.pageIndicator.setCurrentPage(owner.selectedIndex);
    }
}
