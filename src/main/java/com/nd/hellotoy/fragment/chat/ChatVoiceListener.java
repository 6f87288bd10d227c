/*
 * Play listener owned directly by FragChatMain. The given position becomes VoicePlayManager's
 * playing index on start and -1 clears it on finish, with the fragment adapter redrawn each time
 * so rows show the current state.
 */
package com.nd.hellotoy.fragment.chat;

class ChatVoiceListener implements VoicePlayManager.VoiceItemListener {
   final FragChatMain fragment;

   ChatVoiceListener(FragChatMain fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onPlayStart(int position) {
      VoicePlayManager.getInstance().setPlayingIndex(position);
      this.fragment.adapter.notifyDataSetChanged();
   }

   @Override
   public void onPlayFinish(int position) {
      VoicePlayManager.getInstance().setPlayingIndex(-1);
      this.fragment.adapter.notifyDataSetChanged();
   }
}
