/*
 * Bridges the bus to FragGroupChat: the fragment registers it, it receives each MailEvent on the
 * main thread, and it posts a GroupChatOpenChatTask built with itself, through which the task can
 * reach the fragment via groupChat.
 */
package com.nd.hellotoy.fragment;

import com.nd.base.ResourceUtils;
import com.nd.hellotoy.bs.process.NotifyMgr;
import com.nd.hellotoy.event.BusEventListener;

/**
 * A tapped mail notification opens the family chat.
 */
class GroupChatPageListener implements BusEventListener.MainThreadListener<NotifyMgr.MailEvent> {
    final FragGroupChat groupChat;

    GroupChatPageListener(FragGroupChat groupChat) {
        this.groupChat = groupChat;
    }

    @Override
    public void onEventMainThread(NotifyMgr.MailEvent event) {
        // Run after the event is delivered, once the main screen is in front again.
        ResourceUtils.post(new GroupChatOpenChatTask(this));
    }
}
