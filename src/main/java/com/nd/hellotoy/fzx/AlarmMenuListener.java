/*
 * Callback for the alarm popup shown by FragToyFzx.startMusicAnimation. Choosing position 0, its
 * only entry, opens FragToyAlarmList through the owning fragment; cancelling does nothing.
 */
package com.nd.hellotoy.fzx;

import com.nd.hellotoy.fragment.toy.FragToyAlarmList;
import com.nd.hellotoy.view.pop.PopListItems;

class AlarmMenuListener implements PopListItems.PopListItemsCallback {
    final FragToyFzx owner;

    AlarmMenuListener(FragToyFzx owner) {
        this.owner = owner;
    }
    @Override
    public void onItemSelected(int position) {
        if(position == 0) {
            owner.startFragment(FragToyAlarmList.class);
        }
    }

    @Override
    public void onCancel() {
        // Do nothing
    }
}
