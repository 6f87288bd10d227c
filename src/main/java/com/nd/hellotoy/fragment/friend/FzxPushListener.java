/*
 * Receives push messages on the main thread and acts on the FragFriendListFzx members screen. An
 * invitation opens a confirm dialog, whose answer goes to FzxPushInfoHandler together with the
 * original event. A reply or a leaving member shows any text and then reloads the list through
 * loadFriendList.
 */
package com.nd.hellotoy.fragment.friend;

import android.text.TextUtils;

import com.cy.widgetlibrary.utils.ToastUtils;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.push.webSocket.PushInfoEventType;
import com.nd.hellotoy.view.content.TipsDialog;

/**
 * Chum pushes for the members screen: handles chum_apply by asking for confirmation and chum_reply
 * or chum_quit by refreshing the list. Any other messageType is ignored.
 */
class FzxPushListener implements BusEventListener.MainThreadListener<PushInfoEventType.PushContent> {
    final FragFriendListFzx fragment;

    FzxPushListener(FragFriendListFzx fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEventMainThread(final PushInfoEventType.PushContent event) {

        //处理好友相关消息
        if ("chum_apply".equals(event.messageType)) { //邀请结盟
            // The handler gets the event itself, so accepting can act on this invitation.
            TipsDialog dialog = new TipsDialog(fragment.activity, new FzxPushInfoHandler(this, event));
            String title = "聊天邀请";
            String msg;
            // The prompt names the inviter when toyName is set, otherwise it falls back to
            // msgContent, otherwise to a generic text.
            if (!TextUtils.isEmpty(event.toyName)) {
                msg = event.toyName + "邀请你成为他的小伙伴,同意后将会删除当前小伙伴?";
            } else if (!TextUtils.isEmpty(event.msgContent)) {
                msg = event.msgContent + ",同意后将会删除当前小伙伴?";
            } else {
                msg = "有人邀请你成为他的小伙伴,同意后将会删除当前小伙伴?";
            }
            dialog.setButtonTexts("同意", "取消");
            dialog.show(title, msg);
        } else if ("chum_reply".equals(event.messageType)) {
            // A reply with empty text only reloads the list, with no dialog.
            if (!TextUtils.isEmpty(event.msgContent)) {
                // The reply text is shown with its buttons disabled. The list is reloaded
                // whether or not there is text.
                TipsDialog dialog = new TipsDialog(fragment.activity, new FzxPushIgnoreHandler(this));
                dialog.setButtonsEnabled(false);
                dialog.show("私聊圈", event.msgContent);
            }
            fragment.loadFriendList();
        } else if ("chum_quit".equals(event.messageType)) {
            // A leaving notice shows as a toast rather than a dialog; empty text shows nothing.
            if (!TextUtils.isEmpty(event.msgContent)) {
                ToastUtils.showToast(fragment.activity, event.msgContent);
            }
            fragment.loadFriendList();
        }
    }
}
