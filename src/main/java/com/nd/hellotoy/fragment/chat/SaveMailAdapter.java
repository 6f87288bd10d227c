/*
 * Turns MailManager's save outcome into ResultAdapter calls. A saved item goes to onSuccess and a
 * failure goes to onErrorCode. With a null callback, both outcomes do nothing.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.bs.process.MailManager;
import com.nd.hellotoy.db.table.MailItem;
import com.nd.toy.api.ResultAdapter;

class SaveMailAdapter implements MailManager.MailSaveCallback {
   final VoicePlayManager owner;
   final ResultAdapter<MailItem> callback;

   SaveMailAdapter(VoicePlayManager owner, ResultAdapter<MailItem> callback) {
      this.owner = owner;
      this.callback = callback;
   }

   @Override
   public void onSaved(MailItem mailItem) {
      if(this.callback != null) {
         this.callback.onSuccess(mailItem);
      }

   }

   @Override
   public void onSaveFailed() {
      if(this.callback != null) {
         // The save failure carries no code, so 0 is passed.
         this.callback.onErrorCode(0);
      }

   }
}
