/*
 * Play callback for a message tapped in private talk. On start the talk's selected index becomes
 * the playing index, on finish -1 clears it, and the message adapter redraws each time.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.bs.process.VoicePlayer;

class ItemPlayCallback implements VoicePlayer.PlayCallback {
   final ItemPlayClickListener listener;

   ItemPlayCallback(ItemPlayClickListener listener) {
      this.listener = listener;
   }

   @Override
   public void onStart() {
      VoicePlayManager.getInstance().setPlayingIndex(this.listener.talk.selectedIndex);
      this.listener.talk.messageAdapter.notifyDataSetChanged();
   }

   @Override
   public void onFinish() {
      VoicePlayManager.getInstance().setPlayingIndex(-1);
      this.listener.talk.messageAdapter.notifyDataSetChanged();
   }
}
