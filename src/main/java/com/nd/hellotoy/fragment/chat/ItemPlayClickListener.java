/*
 * Tapping a message row in private talk toggles its playback, and the row index is read from the
 * view's tag.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.toy.api.MsgEntity;

class ItemPlayClickListener implements View.OnClickListener {
   final FragPriTalk talk;

   ItemPlayClickListener(FragPriTalk talk) {
      this.talk = talk;
   }

   @Override
   public void onClick(View view) {
      int index = ((Integer)view.getTag()).intValue();
      // A tap on the row already playing calls refreshPendingMail. Any other tap records the index
      // and downloads that mail, and ItemPlayCallback marks it as playing.
      if(VoicePlayer.isPlaying() && this.talk.selectedIndex == index) {
         this.talk.refreshPendingMail();
      } else {
         this.talk.selectedIndex = index;
         MsgEntity.MailInfo mailInfo = this.talk.messages.get(index);
         this.talk.downloadMail(mailInfo, new ItemPlayCallback(this));
      }

   }
}
