/*
 * Callback for the one-entry popup from FragToyFzx.openPlayMediaPage. Selecting position 0 asks
 * the owner to switch to mode 0 with the mode_story label; cancelling does nothing.
 */
package com.nd.hellotoy.fzx;

import com.nd.famlink.R;
import com.nd.hellotoy.view.pop.PopListItems;

class StoryMenuListener implements PopListItems.PopListItemsCallback {
    final FragToyFzx owner;

    StoryMenuListener(FragToyFzx owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int position) {
        if(position == 0) {
            // Mode 0: story
            owner.sendModeChange(0, true, R.string.mode_story);
        } else if(position == 1) {
            owner.openMusicSquare();
        }
    }

    @Override
    public void onCancel() {
        // Do nothing
    }
}
