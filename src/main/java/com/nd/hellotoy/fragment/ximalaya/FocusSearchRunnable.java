/*
 * Gives the search box focus and opens the soft keyboard on it. The owner posts this once, after a
 * delay.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.hellotoy.utils.common.KeyboardUtils;

class FocusSearchRunnable implements Runnable {
    final FragXimaSearchMedia owner;

    FocusSearchRunnable(FragXimaSearchMedia owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.searchEdit.requestFocus();
        KeyboardUtils.showKeyboard(this.owner.searchEdit);
    }
}
