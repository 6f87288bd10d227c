/*
 * Ends the pull-to-refresh state of the favourites list when run.
 */
package com.nd.hellotoy.fragment.chat;

class RefreshCompleteRunnable implements Runnable {
   final FragVoiceCollect fragment;

   RefreshCompleteRunnable(FragVoiceCollect fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      this.fragment.listView.onRefreshComplete();
   }
}
