/*
 * Routes a popup menu choice on the friend list by item id. 1027 calls editNickname, 1026 calls
 * deleteSelected, and any other id does nothing.
 */
package com.nd.hellotoy.fragment.friend;

import com.cy.widgetlibrary.view.PopupMenuItem;
import com.cy.widgetlibrary.view.PopupMenuWindow;

class FriendListPopMenuListener implements PopupMenuWindow.OnItemClickListener {
    final FragFriendList friendFragment;
    FriendListPopMenuListener(FragFriendList fragment){ this.friendFragment = fragment;}

    @Override
    public void onItemClick(PopupMenuItem item) {
        switch (item.getId()) {
            case 1027:
                friendFragment.editNickname();
                break;
            case 1026:
                friendFragment.deleteSelected();
                break;
            default:
                break;
        }
    }
}
