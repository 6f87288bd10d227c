/*
 * Handles group member results on the main thread. For type 0 it checks whether the affected
 * member is the signed-in user and, if so, returns to the main screen and clears group state, then
 * refreshes the group chat. For type 1 it only refreshes the toy page.
 */
package com.nd.hellotoy.aty;

import com.cy.widgetlibrary.base.ActivityStack;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.event.Events.AckEvent;
import com.nd.hellotoy.fragment.FragGroupChat;
import com.nd.hellotoy.fragment.FragToy;
import com.nd.hellotoy.group.join.GroupManager;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;

class GroupExitListener implements BusEventListener.MainThreadListener<MsgEntity.Messages.GroupMemberResult> {

    final AtyMain owner;

    GroupExitListener(AtyMain owner) {
        this.owner = owner;
    }

    @Override
    public void onEventMainThread(MsgEntity.Messages.GroupMemberResult result) {
        // memberType values other than 0 and 1 are ignored.
        if (result.memberType == 0) {
            MsgEntity.Messages.UserMemberMessage action = (MsgEntity.Messages.UserMemberMessage) result.message;
            if ((action != null) && (action.member != null)) {
                // The order matters here. finishOthers leaves only AtyMain, then onGroupExit
                // clears the saved group and shows the not-in-group dialog, and then the mail
                // cache is cleared.
                if (UserSession.getUserId() == action.member.userId) {
                    ActivityStack.getInstance().finishOthers(AtyMain.class);
                    owner.onGroupExit();
                    GroupManager.getInstance().clearMailCache();
                }
                // Runs for any non-null member, whether or not it is the signed-in user.
                FragGroupChat.postRefresh();
            }
        } else if (result.memberType == 1) {
            FragToy.postRefreshEvent(new AckEvent());
        }
    }

}
