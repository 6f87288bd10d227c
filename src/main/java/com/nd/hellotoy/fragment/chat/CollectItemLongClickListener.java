/*
 * Handles a long press on a favourite row: it looks up the entry by the row's tag, stores it on
 * FragVoiceCollect as selectedItem and opens the item menu anchored on the pressed view.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

import com.nd.toy.api.MsgEntity;

/**
 * Remembers which favourite was long-pressed so the menu actions act on it.
 */
class CollectItemLongClickListener implements View.OnLongClickListener {
   final FragVoiceCollect fragment;

   CollectItemLongClickListener(FragVoiceCollect fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onLongClick(View view) {
      // The row's tag must be its Integer index into mailList; selectedItem is set before the menu
      // opens, so the menu's actions see it.
      int index = ((Integer)view.getTag()).intValue();
      this.fragment.selectedItem = this.fragment.mailList.get(index);
      this.fragment.showItemMenu(view);
      // Returning true consumes the press so no ordinary click follows.
      return true;
   }
}
