/*
 * Handles taps on the account list of a FragGroupChat. It opens the screen for whichever of four
 * known official accounts was tapped. It then takes that account's unread count off the fragment's
 * pending total, saves the new total in the session and refreshes the badge.
 */
package com.nd.hellotoy.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.nd.entity.OfficalAccountItem;
import com.nd.hellotoy.fragment.push.FragMsgCenter;
import com.nd.hellotoy.fragment.push.FragMsgOfficeEvent;
import com.nd.hellotoy.fragment.push.FragReqCenter;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.hellotoy.utils.binding.UserSession;

class GroupChatItemClickListener implements AdapterView.OnItemClickListener {
    final FragGroupChat groupChat;

    GroupChatItemClickListener(FragGroupChat inst) {
        groupChat = inst;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the end of allAccounts are ignored, so nothing opens and no count
        // changes.
        if (position < groupChat.allAccounts.size()) {
            OfficalAccountItem accountItem = groupChat.allAccounts.get(position);
            // Accounts are matched by sender against the four accounts held on the fragment. An
            // unmatched sender opens nothing, but its unread count is still subtracted below.
            if (accountItem.sender == groupChat.messageAccount.sender) {
                groupChat.startFragment(FragMsgCenter.class, FragMsgCenter.createArgs(accountItem.sender));
                groupChat.firstLoad = true;
            } else if (accountItem.sender == groupChat.friendsAccount.sender) {
                groupChat.startFragment(FragReqCenter.class, FragReqCenter.createArgs(accountItem.sender));
                groupChat.firstLoad = true;
            } else if (accountItem.sender == groupChat.eventsAccount.sender) {
                groupChat.startFragment(FragMsgOfficeEvent.class, FragMsgOfficeEvent.createArgs(accountItem.sender));
                groupChat.firstLoad = true;
            }
            else if(accountItem.sender == groupChat.parentingAccount.sender){

                groupChat.startFragment(FragMsgOfficeEvent.class, FragMsgOfficeEvent.createArgs(accountItem.sender));
                groupChat.firstLoad = true;
            }

            // The total is clamped at zero: with pendingCount 3 and unreadCnt 5 the result is -2,
            // which is stored as 0.
            groupChat.pendingCount -= accountItem.unreadCnt;
            if (groupChat.pendingCount < 0) {
                groupChat.pendingCount = 0;
            }
            UserSession.setAccountUnreadCount(groupChat.pendingCount);
            groupChat.updateBadge();
        }

    }
}
