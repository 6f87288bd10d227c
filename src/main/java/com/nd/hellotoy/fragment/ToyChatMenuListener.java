/*
 * Handles the chat popup menu on FragToy. The first item switches the toy to mode 2 with the talk
 * label and then opens FragChatMain only when AppConfig.shouldOpenChat allows it; the second item
 * opens FragChatMain without a mode change; other positions do nothing.
 */
package com.nd.hellotoy.fragment;

import com.nd.famlink.R;
import com.nd.base.AppConfig;
import com.nd.hellotoy.fragment.chat.FragChatMain;
import com.nd.hellotoy.view.pop.PopListItems;

class ToyChatMenuListener implements PopListItems.PopListItemsCallback {
    final FragToy owner;
    
    ToyChatMenuListener(final FragToy owner) {
        this.owner = owner;
    }
    
    @Override
    public void onCancel() {
        
    }

    @Override
    public void onItemSelected(final int position) {
        if (position == 0) {
            // 聊天模式
            owner.sendModeChange(2, true, R.string.mode_talk);
            
            if (AppConfig.shouldOpenChat()) {
                owner.startFragment(FragChatMain.class);
            }
        } else if (position == 1) {
            owner.startFragment(FragChatMain.class);
        }
    }

}
