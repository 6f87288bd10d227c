package com.nd.hellotoy.fragment.chat;

import com.cy.widgetlibrary.view.PopMenu;
import com.cy.widgetlibrary.view.PopMenuItem;

/**
 * Routes chat pop menu clicks to the chat fragment.
 */
class ChatMenuClickListener2 implements PopMenu.OnMenuItemClickListener {
    final FragChatMain chatFragment;

    ChatMenuClickListener2(FragChatMain main) {
        chatFragment = main;
    }

    @Override
    public void onMenuItemClick(PopMenuItem menuItem) {
        switch (menuItem.getId()) {
            // Only menu item id 1025 has an action; every other id is ignored.
            case 1025:
                chatFragment.onEditButtonClick();
                break;
            default:
                break;
        }
    }
}
