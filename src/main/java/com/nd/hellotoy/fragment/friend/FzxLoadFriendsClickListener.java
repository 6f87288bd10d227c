package com.nd.hellotoy.fragment.friend;

import android.view.View;

import com.nd.toy.api.ToyApi.ZoneApi;

/**
 * Sends quitZone for the fragment's toy and leaves the screen when it finishes.
 */
class FzxLoadFriendsClickListener implements View.OnClickListener {
    final FragFriendListFzx fzxFragment;
    FzxLoadFriendsClickListener(FragFriendListFzx fragment){ this.fzxFragment = fragment;}

    @Override
    public void onClick(View view) {
        ZoneApi.quitZone(fzxFragment.toyId, new FzxLoadFriendsCallback(this));
    }
}
