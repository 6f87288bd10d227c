/*
 * Any child click in a friend list row opens the toy search screen. The views, position and item
 * passed in are not used.
 */
package com.nd.hellotoy.fragment.friend;

import android.view.View;

import com.cy.widgetlibrary.base.ItemListAdapter;

class FriendListSearchItemClickListener implements ItemListAdapter.OnItemChildClickListener {
    final FragFriendList friendFragment;
    FriendListSearchItemClickListener(FragFriendList fragment){ this.friendFragment = fragment;}

    @Override
    public void onItemChildClick(View view, View view2, Integer position, Object item) {
        friendFragment.startFragment(FragSearchToyFriend.class);
    }
}
