/*
 * Click handler for a FragGroupChat that picks the next screen from the type of its group item.
 */
package com.nd.hellotoy.fragment;

import android.view.View;

import com.nd.hellotoy.fragment.chat.FragChatMain;
import com.nd.hellotoy.fragment.chat.FragGroupSearchAdd;

class GroupChatActionListener implements View.OnClickListener {
    final FragGroupChat groupChat;

    GroupChatActionListener(FragGroupChat inst) {
        groupChat = inst;
    }

    @Override
    public void onClick(View v) {
        // Item type 1 opens the group search-and-add screen; every other type opens the main chat
        // screen.
        if (groupChat.groupItem.getItemType() == 1) {
            groupChat.startFragment(FragGroupSearchAdd.class);
        } else {
            groupChat.startFragment(FragChatMain.class);
        }
    }
}
