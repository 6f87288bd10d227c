/*
 * Click handler for the friend circle entry: it clears the new-moment flag, hides the ivDotted
 * marker, updates the badge, then launches the friend circle screen.
 */
package com.nd.hellotoy.fragment;

import android.view.View;

import com.nd.famlink.R;
import com.nd.circle.FriendCircleLauncher;

class GroupChatReadClickListener implements View.OnClickListener {
    final FragGroupChat owner;
    
    GroupChatReadClickListener(final FragGroupChat owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.hasNewFlag = false;
        // Unlike the moment callbacks, this does not check friendCircleLayout for null, since a
        // click implies the layout exists.
        owner.friendCircleLayout.findViewById(R.id.ivDotted).setVisibility(View.GONE);
        owner.updateBadge();
        
        FriendCircleLauncher.startFriendCircle(owner.activity);
    }

}
