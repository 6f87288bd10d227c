/*
 * Handles the moment list requested by GroupChatIdLoader and reaches FragGroupChat through that
 * loader's owner. A non-empty list sets the new flag, shows the ivDotted marker on the friend
 * circle layout if it exists, and updates the badge.
 */
package com.nd.hellotoy.fragment;

import android.view.View;

import com.nd.famlink.R;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.entity.MomentItem;

import java.util.List;

class GroupChatDotCallback extends ProgressCallback<List<MomentItem>> {
    final GroupChatIdLoader owner;
    
    GroupChatDotCallback(final GroupChatIdLoader owner) {
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(final List<MomentItem> list) {
        if (list != null && list.size() > 0) {
            owner.owner.hasNewFlag = true;
            // The layout may not be inflated yet; the flag is still set, so updateBadge reflects
            // it either way.
            if (owner.owner.friendCircleLayout != null) {
                owner.owner.friendCircleLayout.findViewById(R.id.ivDotted).setVisibility(View.VISIBLE);
            }
            owner.owner.updateBadge();
        }
    }

    @Override
    public void onFailure(final int errorCode, final String errorCause) {
    }
}
