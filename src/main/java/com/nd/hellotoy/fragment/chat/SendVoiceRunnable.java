/*
 * Uploads the chat fragment's recording when run. The fragment's lastSendTime, recordPath and
 * recordSeconds are read at run time, not when the task is built. VoiceUploadResult then completes
 * the send for the captured MailItem.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.EventTracker;
import com.nd.hellotoy.db.table.MailItem;

class SendVoiceRunnable implements Runnable {
   final FragChatMain fragment;
   final boolean forceFetch;
   final MailItem mailItem;

   SendVoiceRunnable(FragChatMain fragment, boolean forceFetch, MailItem mailItem) {
      this.fragment = fragment;
      this.forceFetch = forceFetch;
      this.mailItem = mailItem;
   }

   @Override
   public void run() {
      // The sendAudio_id event is logged before the upload starts, so it is logged even if the
      // upload fails.
      EventTracker.trackEvent(this.fragment.activity, "sendAudio_id");
      VoicePlayManager.getInstance().fetchMailWithType(this.forceFetch, this.fragment.lastSendTime, this.fragment.recordPath, this.fragment.recordSeconds, new VoiceUploadResult(this));
   }
}
