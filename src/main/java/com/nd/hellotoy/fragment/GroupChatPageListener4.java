/*
 * Registered by FragGroupChat for the ReloadEvent from postReload; it posts a
 * GroupChatRefreshTask2 built with itself, through which the task can reach the fragment via
 * groupChat.
 */
package com.nd.hellotoy.fragment;

import com.nd.base.ResourceUtils;
import com.nd.hellotoy.event.BusEventListener;

/**
 * New pushed messages: the accounts and the family chat row are fetched again.
 */
class GroupChatPageListener4 implements BusEventListener.MainThreadListener<FragGroupChat.ReloadEvent> {
    final FragGroupChat groupChat;

    GroupChatPageListener4(FragGroupChat groupChat) {
        this.groupChat = groupChat;
    }

    @Override
    public void onEventMainThread(FragGroupChat.ReloadEvent event) {
        ResourceUtils.post(new GroupChatRefreshTask2(this));
    }
}
