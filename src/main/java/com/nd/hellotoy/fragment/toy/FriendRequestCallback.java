/*
 * Result of the friend request sent by FriendRequestClickListener; the FragShowToyInfo screen is
 * reached through two parent links. Success shows a toast, opens the friend list when naviToFriend
 * is set, and then always goes back.
 */
package com.nd.hellotoy.fragment.toy;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.fragment.friend.FragFriendListFzx;
import com.nd.toy.api.ProgressCallback;

class FriendRequestCallback extends ProgressCallback<Long> {

    final FriendRequestClickListener parent;

    FriendRequestCallback(FriendRequestClickListener friendRequestClickListener) {
        this.parent = friendRequestClickListener;
    }

    @Override
    public void onSuccess(Long ret) {
        DimenUtils.showToast("申请已发出，等待对方同意");
        if (this.parent.parent.fragment.naviToFriend) {
            this.parent.parent.fragment.startFragment(FragFriendListFzx.class);
        }
        this.parent.parent.fragment.goBack();
    }

    @Override
    public void onFailure(int code, String msg) {
        // Code 2300 follows exactly the success path. Any other code shows the server message as a
        // toast and stays on the screen.
        if (code != 2300) {
            DimenUtils.showToast(msg);
        } else {
            DimenUtils.showToast("申请已发出，等待对方同意");
            if (this.parent.parent.fragment.naviToFriend) {
                this.parent.parent.fragment.startFragment(FragFriendListFzx.class);
            }
            this.parent.parent.fragment.goBack();
        }
    }
}
