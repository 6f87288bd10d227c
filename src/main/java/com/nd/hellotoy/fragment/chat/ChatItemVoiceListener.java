/*
 * Relays play start and finish for a chat row tapped through VoiceItemClickListener. The row's
 * position becomes VoicePlayManager's playing index on start and -1 clears it on finish, and after
 * each the chat fragment's adapter redraws so rows show the new state.
 */
package com.nd.hellotoy.fragment.chat;

class ChatItemVoiceListener implements VoicePlayManager.VoiceItemListener {
   final VoiceItemClickListener owner;

   ChatItemVoiceListener(VoiceItemClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void onPlayStart(int position) {
      VoicePlayManager.getInstance().setPlayingIndex(position);
      this.owner.fragment.adapter.notifyDataSetChanged();
   }

   @Override
   public void onPlayFinish(int position) {
      VoicePlayManager.getInstance().setPlayingIndex(-1);
      this.owner.fragment.adapter.notifyDataSetChanged();
   }
}
