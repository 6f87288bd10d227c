/*
 * Finishes a voice send begun by SendVoiceRunnable. The uploaded item's URL and send time are
 * copied onto the task's local MailItem, which then goes to onSendSuccess. An error passes that
 * item to onSendFail.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.db.table.MailItem;
import com.nd.toy.api.ResultAdapter;

class VoiceUploadResult extends ResultAdapter<MailItem> {
   final SendVoiceRunnable task;

   VoiceUploadResult(SendVoiceRunnable task) {
      this.task = task;
   }

   @Override
   public void onSuccess(MailItem mailItem) {
      this.task.mailItem.setUrl(mailItem.getUrl());
      this.task.mailItem.setSendTime(mailItem.getSendTime());
      this.task.fragment.onSendSuccess(this.task.mailItem);
   }

   @Override
   public void onErrorCode(int code) {
      this.task.fragment.onSendFail(this.task.mailItem);
   }
}
