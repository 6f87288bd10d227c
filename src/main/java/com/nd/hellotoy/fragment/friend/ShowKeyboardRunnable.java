/*
 * Focuses the search input, then opens the soft keyboard for that same field.
 */
package com.nd.hellotoy.fragment.friend;

import com.nd.hellotoy.utils.common.KeyboardUtils;

class ShowKeyboardRunnable implements Runnable {
    final FragSearchToyFriend searchFragment;
    ShowKeyboardRunnable(FragSearchToyFriend fragment){ this.searchFragment = fragment;}

    @Override
    public void run() {
        searchFragment.searchInput.requestFocus();
        KeyboardUtils.showKeyboard(searchFragment.searchInput);
    }
}
