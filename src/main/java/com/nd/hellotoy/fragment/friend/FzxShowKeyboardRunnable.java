/*
 * Focuses the search input, then opens the soft keyboard for that same field.
 */
package com.nd.hellotoy.fragment.friend;

import com.nd.hellotoy.utils.common.KeyboardUtils;

class FzxShowKeyboardRunnable implements Runnable {
    final FragSearchToyFriendFzx fzxFragment;
    FzxShowKeyboardRunnable(FragSearchToyFriendFzx fragment){ this.fzxFragment = fragment;}

    @Override
    public void run() {
        fzxFragment.searchInput.requestFocus();
        KeyboardUtils.showKeyboard(fzxFragment.searchInput);
    }
}
