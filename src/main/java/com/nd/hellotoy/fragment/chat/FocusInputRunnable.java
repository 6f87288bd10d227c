/*
 * Gives the search box focus and then shows the soft keyboard for it, so typing goes straight into
 * the search field.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.utils.common.KeyboardUtils;

class FocusInputRunnable implements Runnable {
    final FragGroupSearchList owner;

    FocusInputRunnable(FragGroupSearchList owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.searchEdit.requestFocus();

        KeyboardUtils.showKeyboard(owner.searchEdit);
    }
}
