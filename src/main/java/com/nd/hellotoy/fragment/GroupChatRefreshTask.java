/*
 * Wraps a call to refreshGroup on the given FragGroupChat as a Runnable.
 */
package com.nd.hellotoy.fragment;

class GroupChatRefreshTask implements Runnable {
    final FragGroupChat chat;

    GroupChatRefreshTask(FragGroupChat chat){
        this.chat = chat;
    }

    @Override
    public void run() {
        chat.refreshGroup();
    }
}
