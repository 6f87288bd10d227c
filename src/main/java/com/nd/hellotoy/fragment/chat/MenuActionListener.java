package com.nd.hellotoy.fragment.chat;

import com.cy.widgetlibrary.view.PopMenu;
import com.cy.widgetlibrary.view.PopMenuItem;

/**
 * Dispatches the item menu by id: 1026 deletes and 1027 renames; any other id is ignored.
 */
class MenuActionListener implements PopMenu.OnMenuItemClickListener {
   final FragVoiceCollect fragment;

   MenuActionListener(FragVoiceCollect fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onMenuItemClick(PopMenuItem item) {
      switch(item.getItemId()) {
      case 1026:
         this.fragment.onDeleteClick();
         break;
      case 1027:
         this.fragment.onModifyClick();
      }

   }
}
