/*
 * Runnable that opens FragGreetingReceive through the group chat fragment held by a
 * GroupChatPageListener2.
 */
package com.nd.hellotoy.fragment;

import com.nd.hellotoy.fragment.greeting.FragGreetingReceive;

class GroupChatOpenReceiveTask implements Runnable {
    final GroupChatPageListener2 owner;
    
    GroupChatOpenReceiveTask(final GroupChatPageListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.groupChat.startFragment(FragGreetingReceive.class);
    }
}
