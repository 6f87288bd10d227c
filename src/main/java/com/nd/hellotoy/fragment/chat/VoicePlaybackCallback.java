/*
 * Play callback for one chat mail in VoicePlayManager, reporting start and finish to an optional
 * listener with the mail's position. With autoPlay set, starting an unread mail marks it read and
 * saves that through MailManager. Finishing then looks for the next unread mail, so playback runs
 * through them one after another.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.bs.process.MailManager;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.db.table.MailItem;

class VoicePlaybackCallback implements VoicePlayer.PlayCallback {
   final VoicePlayManager owner;
   final boolean autoPlay;
   final MailItem mailItem;
   final VoicePlayManager.VoiceItemListener listener;
   final int position;

   VoicePlaybackCallback(VoicePlayManager owner, boolean autoPlay, MailItem mailItem, VoicePlayManager.VoiceItemListener listener, int position) {
      this.owner = owner;
      this.autoPlay = autoPlay;
      this.mailItem = mailItem;
      this.listener = listener;
      this.position = position;
   }

   @Override
   public void onStart() {
      // A read flag of 0 means unread. The write is skipped for mail already marked read and
      // whenever autoPlay is off.
      if(this.autoPlay && this.mailItem.getRead() == 0) {
         this.mailItem.setRead(1);
         MailManager.updateMailRead(this.mailItem);
      }

      if(this.listener != null) {
         this.listener.onPlayStart(this.position);
      }

   }

   @Override
   public void onFinish() {
      if(this.listener != null) {
         // The listener hears the finish before the next mail is looked up, so its marker is
         // cleared before a new start is reported.
         this.listener.onPlayFinish(this.position);
      }

      if(this.autoPlay) {
         // The chain stops when no unread mail from someone else follows this position;
         // otherwise playback goes to nextUnreadIndex, the position of that mail.
         MailItem mailAtPosition = this.owner.findNextUnread(this.position);
         if(mailAtPosition != null) {
            this.owner.playVoiceAt(this.owner.nextUnreadIndex, this.listener);
         }
      }

   }
}
