/*
 * Routes popup menu picks on the favourites screen: id 1026 calls onDeleteClick, id 1027 calls
 * onModifyClick, and any other id does nothing.
 */
package com.nd.hellotoy.fragment.chat;

import com.cy.widgetlibrary.view.PopupMenuWindow;
import com.cy.widgetlibrary.view.PopupMenuItem;

class MenuActionListener implements PopupMenuWindow.OnItemClickListener {
   final FragVoiceCollect fragment;

   MenuActionListener(FragVoiceCollect fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onItemClick(PopupMenuItem item) {
      switch(item.getId()) {
      case 1026:
         this.fragment.onDeleteClick();
         break;
      case 1027:
         this.fragment.onModifyClick();
      }

   }
}
