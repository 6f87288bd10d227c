/*
 * Long-pressing a chat row opens the collection menu for that view, except when the fragment is in
 * edit mode.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

class ChatLongClickListener implements View.OnLongClickListener {
   final FragChatMain fragment;

   ChatLongClickListener(FragChatMain fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onLongClick(View view) {
      if(!this.fragment.isEditMode) {
         this.fragment.showCollectionMenu(view);
      }

      // Returns true in both modes, so the long press is always consumed.
      return true;
   }
}
