/*
 * Handles the talk popup menu on FragToy. Position 0 sends mode 9 with the joy label. Position 1
 * builds a ToyContact named after the app, with toyId 1 and the current time, and opens
 * FragPriTalk with it and the current toy id.
 */
package com.nd.hellotoy.fragment;

import com.nd.famlink.R;
import com.nd.hellotoy.fragment.chat.FragPriTalk;
import com.nd.hellotoy.utils.AppNames;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.pop.PopListItems;
import com.nd.toy.api.MsgEntity;

class ToyTalkMenuListener implements PopListItems.PopListItemsCallback {
    final FragToy owner;
    
    ToyTalkMenuListener(final FragToy owner) {
        this.owner = owner;
    }
    
    @Override
    public void onCancel() {
        
    }

    @Override
    public void onItemSelected(final int position) {
        if (position == 0) {
            owner.sendModeChange(9, true, R.string.mode_joy);
        } else if (position == 1) {
            final MsgEntity.ToyContact entity = new MsgEntity.ToyContact();
            entity.nickname = AppNames.getAppName();
            entity.toyId = 1;
            // The time is the current wall clock time in milliseconds.
            entity.time = System.currentTimeMillis();

            owner.startFragment(FragPriTalk.class, FragPriTalk.buildArguments(entity, UserSession.getCurrentToyId()));
        }
    }

}
