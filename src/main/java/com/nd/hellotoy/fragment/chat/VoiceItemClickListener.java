/*
 * Toggles voice playback for a tapped chat row, whose position is read from the view's tag.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

class VoiceItemClickListener implements View.OnClickListener {
   final FragChatMain fragment;

   VoiceItemClickListener(FragChatMain fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      int position = ((Integer)view.getTag()).intValue();
      // A tap on the row already playing calls resetPlayback. Otherwise the position is recorded
      // and playback starts there, with ChatItemVoiceListener updating the playing marker.
      if(VoicePlayManager.getInstance().isVoicePlaying() && this.fragment.selectedPosition == position) {
         this.fragment.resetPlayback();
      } else {
         this.fragment.selectedPosition = position;
         VoicePlayManager.getInstance().playVoiceAt(position, new ChatItemVoiceListener(this));
      }

   }
}
