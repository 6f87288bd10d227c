package com.nd.hellotoy.fragment.friend;

import com.cy.widgetlibrary.view.ActionItem;
import com.cy.widgetlibrary.view.ActionMenu;

/**
 * Handles the friend list's long-press menu; item ids 1026 and 1027 pick the action.
 */
class FriendListPopMenuListener implements ActionMenu.OnActionClickListener {
    final FragFriendList friendFragment;
    FriendListPopMenuListener(FragFriendList fragment){ this.friendFragment = fragment;}

    @Override
    public void onItemClick(ActionItem item) {
        switch (item.getId()) {
            // Both actions act on the fragment's currently selected friend.
            case 1026:
                friendFragment.editNickname();
                break;
            case 1027:
                friendFragment.deleteSelected();
                break;
            default:
                break;
        }
    }
}
