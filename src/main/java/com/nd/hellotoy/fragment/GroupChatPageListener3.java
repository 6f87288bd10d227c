/*
 * Registered by FragGroupChat, it receives each GreetingPraiseEvent on the main thread and posts a
 * GroupChatOpenSendTask built with itself, through which the task can reach the fragment via
 * groupChat.
 */
package com.nd.hellotoy.fragment;

import com.nd.base.ResourceUtils;
import com.nd.hellotoy.bs.process.NotifyMgr;
import com.nd.hellotoy.event.BusEventListener;

/**
 * A tapped notification that a sent greeting was liked opens the sent greetings.
 */
class GroupChatPageListener3 implements BusEventListener.MainThreadListener<NotifyMgr.GreetingPraiseEvent> {
    final FragGroupChat groupChat;

    GroupChatPageListener3(FragGroupChat groupChat) {
        this.groupChat = groupChat;
    }

    @Override
    public void onEventMainThread(NotifyMgr.GreetingPraiseEvent event) {
        // Run after the event is delivered, once the main screen is in front again.
        ResourceUtils.post(new GroupChatOpenSendTask(this));
    }
}
