/*
 * Runnable that calls refreshAll on the group chat fragment held by a GroupChatPageListener4.
 */
package com.nd.hellotoy.fragment;

class GroupChatRefreshTask2 implements Runnable {
    final GroupChatPageListener4 owner;
    
    GroupChatRefreshTask2(final GroupChatPageListener4 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.groupChat.refreshAll();
    }

}
