/*
 * A long press on a friend row selects that friend and opens the more menu at the row.
 */
package com.nd.hellotoy.fragment.friend;

import android.view.View;
import android.widget.AdapterView;

import com.nd.toy.api.MsgEntity;

class FriendListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FragFriendList friendFragment;

    FriendListItemLongClickListener(FragFriendList fragment){ this.friendFragment = fragment;}

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions are one ahead of items: position 1 maps to items.get(0), so position must be
        // at least 1.
        friendFragment.selectedItem = friendFragment.items.get(position - 1);
        friendFragment.showMoreMenu(view);
        return true;
    }
}
