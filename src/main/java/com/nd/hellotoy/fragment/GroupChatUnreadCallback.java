/*
 * Stores the unread count from a server result in UserSession and calls FragGroupChat.refreshAll
 * only when it differs from the fragment's saved unreadCount.
 */
package com.nd.hellotoy.fragment;

import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.ResultAdapter;

class GroupChatUnreadCallback extends ResultAdapter<Integer> {
    final FragGroupChat owner;
    
    GroupChatUnreadCallback(final FragGroupChat owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(final Integer result) {
        UserSession.setUnreadCount(result);
        
        // The saved count is updated before refreshing, so repeated equal results cause only one
        // refresh.
        if (result.intValue() != owner.unreadCount) {
            owner.unreadCount = result;
            owner.refreshAll();
        }
    }

    @Override
    public void onErrorCode(final int errorCode) {
        
    }

}
