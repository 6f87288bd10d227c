/*
 * Handles the voice popup menu on FragToy: only position 0 does anything, and it sends mode 7 with
 * the change voice label.
 */
package com.nd.hellotoy.fragment;

import com.nd.famlink.R;
import com.nd.hellotoy.view.pop.PopListItems;

class ToyVoiceMenuListener implements PopListItems.PopListItemsCallback {
    final FragToy owner;
    
    ToyVoiceMenuListener(final FragToy owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onItemSelected(final int position) {
        if (position == 0) {
            owner.sendModeChange(7, true, R.string.mode_change_voice);
        }
    }
    
}
