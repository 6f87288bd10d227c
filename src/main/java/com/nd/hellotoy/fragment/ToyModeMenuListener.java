/*
 * Handles the mode popup menu on FragToy. Position 0 sends mode 1 with the music label, 1 sends
 * mode 0 with the story label, 2 opens the music square, and other positions do nothing.
 */
package com.nd.hellotoy.fragment;

import com.nd.famlink.R;
import com.nd.hellotoy.view.pop.PopListItems;

class ToyModeMenuListener implements PopListItems.PopListItemsCallback {
    final FragToy owner;
    
    ToyModeMenuListener(final FragToy owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onItemSelected(final int position) {
        if (position == 0) {
            owner.sendModeChange(1, true, R.string.mode_music);
        } else if (position == 1) {
            owner.sendModeChange(0, true, R.string.mode_story);
        } else if (position == 2) {
            owner.openMusicSquare();
        }
    }

}
