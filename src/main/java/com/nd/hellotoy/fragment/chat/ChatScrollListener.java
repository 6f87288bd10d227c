/*
 * Loads older chat messages when the list comes to rest with its first row fully in view at the
 * top. While scrollPending is set no load starts, and ClearScrollPendingRunnable resets it.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;
import android.widget.AbsListView;

class ChatScrollListener implements AbsListView.OnScrollListener {
   final FragChatMain fragment;

   ChatScrollListener(FragChatMain fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
      // load older messages once the list has come to rest at its top
      if(scrollState == 0 && this.fragment.listView.getFirstVisiblePosition() == 0 && !this.fragment.scrollPending) {
         View firstChild = this.fragment.listView.getChildAt(0);
         // A null first child covers an empty list; a top of 0 or more means the first row is not
         // partly scrolled off.
         if(firstChild == null || firstChild.getTop() >= 0) {
            // The number of messages already held is passed as the first argument.
            this.fragment.loadMessages(this.fragment.mailItems.size(), false);
         }
      }

   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
   }
}
