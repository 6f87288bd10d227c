/*
 * Merges the contact summaries from a ContactList query into FragGroupChat's visible official
 * accounts and rebuilds its allAccounts list and pending unread total from them. Each summary
 * updates the first visible account whose sender equals the summary's msgFrom, copying its time,
 * title and unread count.
 */
package com.nd.hellotoy.fragment;

import com.nd.entity.OfficalAccountItem;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.entity.MessageSummary;
import com.nd.toy.api.message.ContactList;

import java.util.List;

class GroupChatAccountListener implements ContactList.ContactListListener {
    final FragGroupChat owner;
    
    GroupChatAccountListener(final FragGroupChat owner) {
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(final List<MessageSummary> contacts) {
        // The total and the list are reset before the loop, so they hold only this response's
        // figures; a null or empty list leaves both at zero and empty.
        owner.pendingCount = 0;
        owner.allAccounts.clear();

        if ( contacts != null && contacts.size() > 0 ) {
            for ( MessageSummary summary : contacts ) {
                for ( OfficalAccountItem item : owner.visibleAccounts ) {
                    if ( item.sender == summary.msgFrom ) {
                        item.lastRecvTime = summary.addTime;
                        item.hint = summary.msgTitle;
                        item.unreadCnt = summary.unreadCount;
                        owner.pendingCount += summary.unreadCount;
                        owner.allAccounts.add(item);
                        
                        // Stops at the first matching account, so one summary updates and adds at
                        // most one item.
                        break;
                    }
                }
            }
            
            owner.adapter.notifyDataSetChanged();
        }
        
        // Runs even when contacts is empty, which publishes a count of zero and refreshes the
        // badge.
        UserSession.setAccountUnreadCount(owner.pendingCount);
        owner.updateBadge();
    }

    @Override
    public void onError(final String message, final int code) {
    }

}
