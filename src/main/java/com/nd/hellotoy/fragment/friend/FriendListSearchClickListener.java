/*
 * A click on the search view opens the toy search screen.
 */
package com.nd.hellotoy.fragment.friend;

import android.view.View;

class FriendListSearchClickListener implements View.OnClickListener {
    final FragFriendList friendFragment;
    FriendListSearchClickListener(FragFriendList fragment){ this.friendFragment = fragment;}

    @Override
    public void onClick(View view) {
        friendFragment.startFragment(FragSearchToyFriend.class);
    }
}
