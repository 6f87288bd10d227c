/*
 * Callback for the one-entry popup from FragToyFzx.stopMusicAnimation. Selecting position 0 asks
 * the owner to switch to mode 1 with the mode_music label; cancelling does nothing.
 */
package com.nd.hellotoy.fzx;

import com.nd.famlink.R;
import com.nd.hellotoy.view.pop.PopListItems;

class MusicMenuListener implements PopListItems.PopListItemsCallback {
    final FragToyFzx owner;

    MusicMenuListener(FragToyFzx owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int position) {
        if(position == 0) {
            // Mode 1: music
            owner.sendModeChange(1, true, R.string.mode_music);
        } else if(position == 1) {
            owner.openMusicSquare();
        }
    }

    @Override
    public void onCancel() {
        // Do nothing
    }
}
