/*
 * Runnable that opens FragGreetingSend through the group chat fragment held by a
 * GroupChatPageListener3.
 */
package com.nd.hellotoy.fragment;

import com.nd.hellotoy.fragment.greeting.FragGreetingSend;

class GroupChatOpenSendTask implements Runnable {
    final GroupChatPageListener3 owner;
    
    GroupChatOpenSendTask(final GroupChatPageListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.groupChat.startFragment(FragGreetingSend.class);
    }
}
