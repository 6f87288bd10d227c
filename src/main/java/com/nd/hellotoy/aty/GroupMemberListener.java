/*
 * Handles group member notices on the main thread. Type 0 checks whether the signed-in user was
 * the member acted on and, if so, has the owner reload the group detail. Both types refresh the
 * group chat, and type 1 also refreshes the toy page.
 */
package com.nd.hellotoy.aty;

import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.event.Events.AckEvent;
import com.nd.hellotoy.fragment.FragGroupChat;
import com.nd.hellotoy.fragment.FragToy;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;

class GroupMemberListener implements BusEventListener.MainThreadListener<MsgEntity.Messages.GroupMemberNoticeResult> {

    final AtyMain owner;

    GroupMemberListener(AtyMain owner) {
        this.owner = owner;
    }

    @Override
    public void onEventMainThread(MsgEntity.Messages.GroupMemberNoticeResult result) {
        if (result.memberType == 0) {
            MsgEntity.Messages.UserMemberAction action = (MsgEntity.Messages.UserMemberAction) result.message;
            if ((action != null) && (action.member != null)) {
                if (UserSession.getUserId() == action.member.userId) {
                    owner.onSelfRemoved();
                }
            }
            // Unlike GroupExitListener, this refresh also runs when the action or its member is
            // null.
            FragGroupChat.postRefresh();
        } else if (result.memberType == 1) {
            FragToy.postRefreshEvent(new AckEvent());
            FragGroupChat.postRefresh();
        }
    }

}
