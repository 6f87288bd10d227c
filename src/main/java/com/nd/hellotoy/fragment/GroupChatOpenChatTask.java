/*
 * Runnable that opens FragChatMain through the group chat fragment held by a
 * GroupChatPageListener.
 */
package com.nd.hellotoy.fragment;

import com.nd.hellotoy.fragment.chat.FragChatMain;

class GroupChatOpenChatTask implements Runnable {
    final GroupChatPageListener owner;
    
    GroupChatOpenChatTask(final GroupChatPageListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.groupChat.startFragment(FragChatMain.class);
    }
}
