/*
 * Turns push notification broadcasts into app events. A receiver registered on the application
 * context for the push_notify action reads a NotifyMsg from the intent. By its notifyType it
 * either posts a matching event on EventBus or, for any other type, brings up AtyMain when no
 * activity is resumed. registerReceiver2 must run before unregisterReceiver2, which releases the
 * receiver stored by the last registration.
 */
package com.nd.hellotoy.bs.process;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.cy.widgetlibrary.base.ActivityStack;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.push.webSocket.PushInfoEventType;

import java.io.Serializable;

public class NotifyMgr {
    public static final String PUSH_NOTIFY_ACTION = "push_notify";

    private NotifyReceiver receiver;

    /**
     * Each call makes and registers a new receiver and keeps only the latest in the field, so only
     * that one can be unregistered here.
     */
    public void registerReceiver2() {
        receiver = new NotifyReceiver();
        IntentFilter intentFilter = new IntentFilter(PUSH_NOTIFY_ACTION);
        ResourceUtils.getContext().registerReceiver(receiver, intentFilter);
    }

    public void unregisterReceiver2() {
        ResourceUtils.getContext().unregisterReceiver(receiver);
    }

    /**
     * Payload sent in the broadcast under KEY_MSG; it is Serializable so it can travel as an
     * intent extra.
     */
    public static class NotifyMsg implements  Serializable {
        public static final String KEY_MSG = "intent_notify_msg";

        public String notifyType;
        public String content;
        public String atyClsToLaunch;
    }

    /**
     * Empty marker event posted when a notification of type mail arrives.
     */
    public static class MailEvent {
    }

    /**
     * Empty marker event posted for type greeting_recv.
     */
    public static class GreetingRecvEvent {
    }

    /**
     * Empty marker event posted for type greeting_praise.
     */
    public static class GreetingPraiseEvent {
    }

    public static class NotifyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast without this extra, or with an empty notifyType, is ignored.
            NotifyMsg msg = (NotifyMsg) intent.getSerializableExtra(NotifyMsg.KEY_MSG);
            if (msg != null) {
                if (!TextUtils.isEmpty(msg.notifyType)) {
                    if (msg.notifyType.equals("mail")) {
                        de.greenrobot.event.EventBus.getDefault().post(new MailEvent());
                    } else if (msg.notifyType.equals("apply")) {
                        de.greenrobot.event.EventBus.getDefault().post(PushInfoEventType.PushEvent.ofApplyJoin(null));
                    } else if (msg.notifyType.equals("greeting_recv")) {
                        de.greenrobot.event.EventBus.getDefault().post(new GreetingRecvEvent());
                    } else if (msg.notifyType.equals("greeting_praise")) {
                        de.greenrobot.event.EventBus.getDefault().post(new GreetingPraiseEvent());
                    } else {
                        // other notifications bring the app to the front when no activity is resumed
                        if (!ActivityStack.getInstance().hasResumedActivity()) {
                            Activity act = ActivityStack.getInstance().getTopActivity();
                            if (act != null) {
                                Intent atyIntent = new Intent(act,
                                        AtyMain.class);
                                act.startActivity(atyIntent);
                            }
                        }
                    }
                }
            }
        }
    }
}
