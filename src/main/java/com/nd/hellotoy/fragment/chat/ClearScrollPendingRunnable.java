/*
 * Clears the fragment's scrollPending flag, which ChatScrollListener checks before loading older
 * messages.
 */
package com.nd.hellotoy.fragment.chat;

class ClearScrollPendingRunnable implements Runnable {
   final FragChatMain fragment;

   ClearScrollPendingRunnable(FragChatMain fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      this.fragment.scrollPending = false;
   }
}
