/*
 * Plays a mail once MailManager reports it cached. Playback uses the local URL of the item given
 * at construction, not the cachedItem passed back. A cache failure only logs, so the play callback
 * never runs.
 */
package com.nd.hellotoy.fragment.chat;

import android.util.Log;

import com.nd.hellotoy.bs.process.MailManager;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.db.table.MailItem;

class PlayAfterCacheCallback implements MailManager.MailCacheCallback {
   final MailItem item;
   final VoicePlayer.PlayCallback callback;
   final VoicePlayManager owner;

   PlayAfterCacheCallback(VoicePlayManager owner, MailItem item, VoicePlayer.PlayCallback callback) {
      this.owner = owner;
      this.item = item;
      this.callback = callback;
   }

   @Override
   public void onCached(MailItem cachedItem) {
      VoicePlayer.playLocal(this.item.getLocalUrl(), this.callback);
   }

   @Override
   public void onCacheFailed() {
      Log.d("mail", "downmail fail");
   }
}
