/*
 * Registered by FragGroupChat, it receives each GreetingRecvEvent on the main thread and posts a
 * GroupChatOpenReceiveTask built with itself, through which the task can reach the fragment via
 * groupChat.
 */
package com.nd.hellotoy.fragment;

import com.nd.base.ResourceUtils;
import com.nd.hellotoy.bs.process.NotifyMgr;
import com.nd.hellotoy.event.BusEventListener;

/**
 * A tapped notification of a received greeting opens the received greetings.
 */
class GroupChatPageListener2 implements BusEventListener.MainThreadListener<NotifyMgr.GreetingRecvEvent> {
    final FragGroupChat groupChat;

    GroupChatPageListener2(FragGroupChat groupChat) {
        this.groupChat = groupChat;
    }

    @Override
    public void onEventMainThread(NotifyMgr.GreetingRecvEvent event) {
        // Run after the event is delivered, once the main screen is in front again.
        ResourceUtils.post(new GroupChatOpenReceiveTask(this));
    }
}
