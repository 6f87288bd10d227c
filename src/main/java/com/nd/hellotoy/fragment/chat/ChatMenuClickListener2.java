/*
 * Routes popup-menu item clicks in the chat fragment by item id.
 */
package com.nd.hellotoy.fragment.chat;

import com.cy.widgetlibrary.view.PopupMenuWindow;
import com.cy.widgetlibrary.view.PopupMenuItem;

class ChatMenuClickListener2 implements PopupMenuWindow.OnItemClickListener {
    final FragChatMain chatFragment;

    ChatMenuClickListener2(FragChatMain main) {
        chatFragment = main;
    }

    @Override
    public void onItemClick(PopupMenuItem menuItem) {
        switch (menuItem.getId()) {
            // Only id 1025 does anything: it calls onEditButtonClick on the chat fragment.
            case 1025:
                chatFragment.onEditButtonClick();
                break;
            // Any other item id is ignored.
            default:
                break;
        }
    }
}
