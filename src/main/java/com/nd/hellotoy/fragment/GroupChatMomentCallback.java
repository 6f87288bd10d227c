/*
 * Turns a moment list result into FragGroupChat's new-moment state. A non-empty list sets
 * hasNewFlag, shows the ivDotted marker when the friend circle layout exists, and refreshes the
 * badge; an empty or null list changes nothing.
 */
package com.nd.hellotoy.fragment;

import android.view.View;

import com.nd.famlink.R;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.entity.MomentItem;

import java.util.List;

class GroupChatMomentCallback extends ProgressCallback<List<MomentItem>> {
    final FragGroupChat owner;
    
    GroupChatMomentCallback(final FragGroupChat owner) {
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(final List<MomentItem> list) {
        // Only sets the flag; clearing it is left to GroupChatReadClickListener.
        if (list != null && list.size() > 0) {
            owner.hasNewFlag = true;
            if (owner.friendCircleLayout != null) {
                owner.friendCircleLayout.findViewById(R.id.ivDotted).setVisibility(View.VISIBLE);
            }
            owner.updateBadge();
        }
    }

    @Override
    public void onFailure(final int errorCode, final String errorCause) {
    }

}
