/*
 * Handles push events on the main thread by type. Join applications without a payload, such as the
 * one AtyMain.onNewIntent posts, open the request center. Those with a payload raise a join
 * dialog, but only on the group QR, invite or face-to-face screens. Wi-Fi configuration events
 * complete the toy setup if its third step is on top, and other event types are ignored.
 */
package com.nd.hellotoy.aty;

import android.support.v4.app.Fragment;

import com.cy.widgetlibrary.base.ActivityStack;
import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.nd.hellotoy.push.webSocket.PushInfoEventType;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.fragment.chat.FragFace2FaceSender;
import com.nd.hellotoy.fragment.chat.FragGroupQrInfo;
import com.nd.hellotoy.fragment.chat.FragInviteGroup;
import com.nd.hellotoy.fragment.push.FragReqCenter;
import com.nd.hellotoy.fragment.toy.FragToyConfigStep3;
import com.nd.hellotoy.group.join.GroupJoinDialogs;
import com.nd.toy.api.MsgEntity;

class PushInfoListener implements BusEventListener.MainThreadListener<PushInfoEventType.PushEvent> {

    final AtyMain owner;

    PushInfoListener(AtyMain owner) {
        this.owner = owner;
    }

    @Override
    public void onEventMainThread(PushInfoEventType.PushEvent event) {
        if (event.eventType == PushInfoEventType.EventType.EVENT_APPLY_JOIN) {
            if (event.payload == null) {
                // The request center opens only when no activity is resumed. It is started from
                // the top activity of the stack, or from the owner when the stack is empty.
                if (!ActivityStack.getInstance().hasResumedActivity()) {
                    BaseFragmentActivity activity = ActivityStack.getInstance().getTopActivity();
                    if (activity != null) {
                        activity.startFragment(FragReqCenter.class, FragReqCenter.createArgs(1L));
                    } else {
                        owner.startFragment(FragReqCenter.class, FragReqCenter.createArgs(1L));
                    }
                }
            } else {
                Fragment fragment = ActivityStack.getInstance().getResumedFragment();
                BaseFragmentActivity activity = ActivityStack.getInstance().getResumedActivity();
                if ((fragment != null) && (activity != null)) {
                    // Other resumed screens ignore an application that carries a payload.
                    if (fragment instanceof FragGroupQrInfo || fragment instanceof FragInviteGroup || fragment instanceof FragFace2FaceSender) {
                        if (fragment instanceof FragFace2FaceSender) {
                            // The face-to-face sender screen is sent an invite event before the
                            // dialog appears.
                            FragFace2FaceSender.postInviteEvent();
                        }
                        // The payload is cast to ApplyMessage. The dialog's result finishes all
                        // activities except AtyMain through NotInGroupDialogListener.
                        GroupJoinDialogs.showJoinDialog((MsgEntity.Messages.ApplyMessage) event.payload, activity, new NotInGroupDialogListener(this));
                    }
                }
            }
        } else if (event.eventType == PushInfoEventType.EventType.EVENT_CONFIG_WIFI) {
            // Uses the top fragment, not the resumed one, so the setup step is found even while
            // another screen is resumed.
            Fragment fragment = ActivityStack.getInstance().getTopFragment();
            if (fragment != null) {
                if (fragment instanceof FragToyConfigStep3) {
                    ((FragToyConfigStep3) fragment).onConfigSuccess();
                }
            }
        }
    }

}
