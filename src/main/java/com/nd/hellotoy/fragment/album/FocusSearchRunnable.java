/*
 * Puts focus in FragSearchMedia's search box and opens the soft keyboard; focus is requested first
 * so the keyboard attaches to that field.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.hellotoy.utils.AppUtils;
import com.nd.hellotoy.utils.common.KeyboardUtils;

class FocusSearchRunnable implements Runnable {
    final FragSearchMedia fragment;

    FocusSearchRunnable(FragSearchMedia fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.searchInput.requestFocus();
        KeyboardUtils.showKeyboard(fragment.searchInput);
    }
}
