/*
 * Routes a popup menu choice on the fellow list by item id. 1027 calls editNickname, 1026 calls
 * deleteSelected, and any other id does nothing.
 */
package com.nd.hellotoy.fragment.friend;

import com.cy.widgetlibrary.view.PopupMenuItem;
import com.cy.widgetlibrary.view.PopupMenuWindow;

class FellowListPopMenuListener implements PopupMenuWindow.OnItemClickListener {
    final FragFellowList fellowFragment;
    FellowListPopMenuListener(FragFellowList fragment){ this.fellowFragment = fragment;}

    @Override
    public void onItemClick(PopupMenuItem item) {
        switch (item.getId()) {
            case 1027:
                fellowFragment.editNickname();
                break;
            case 1026:
                fellowFragment.deleteSelected();
                break;
            default:
                break;
        }
    }
}
