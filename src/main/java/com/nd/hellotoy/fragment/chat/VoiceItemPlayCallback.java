/*
 * Adapts a VoicePlayer play callback to a VoiceItemListener, reporting start and finish with
 * position 0 in every case. A null listener makes both events do nothing.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.bs.process.VoicePlayer;

class VoiceItemPlayCallback implements VoicePlayer.PlayCallback {
   final VoicePlayManager owner;
   final VoicePlayManager.VoiceItemListener listener;

   VoiceItemPlayCallback(VoicePlayManager owner, VoicePlayManager.VoiceItemListener listener) {
      this.owner = owner;
      this.listener = listener;
   }

   @Override
   public void onStart() {
      if(this.listener != null) {
         this.listener.onPlayStart(0);
      }

   }

   @Override
   public void onFinish() {
      if(this.listener != null) {
         this.listener.onPlayFinish(0);
      }

   }
}
