/*
 * Takes a device-state push event on the main thread and, when it carries a mail, stores that mail
 * through MailManager both as a mail item and as a message, then caches the mail's URL.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.bs.process.MailManager;
import com.nd.hellotoy.push.webSocket.PushInfoEventType;
import com.nd.hellotoy.db.table.MailItem;
import com.nd.hellotoy.event.BusEventListener;

class ChatHelper$6 implements BusEventListener.MainThreadListener<PushInfoEventType.DeviceStateEvent>  // 收到聊天消息
{
    ChatHelper$6(VoicePlayManager manager)
    {
    }

    @Override
    public void onEventMainThread(PushInfoEventType.DeviceStateEvent event)
    {
        // Events with no payload, or with a payload but no mail, are ignored.
        if (event.payload != null && event.payload.mail!=null)
        {
            MailItem mailItem = new MailItem(event.payload.mail);
            MailManager.getInstance().addMail(mailItem);
            MailManager.getInstance().addMsg(event.payload.mail);
            MailManager.getInstance().cacheMailUrl(mailItem, null);
        }
    }
}
