/*
 * Completes a send whose reply is used only for its send time. That time is copied onto the local
 * MailItem before onSendSuccess receives it, and on error the local item goes to onSendFail.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.db.table.MailItem;
import com.nd.toy.api.ResultAdapter;

class SendTimeResult extends ResultAdapter<MailItem> {
   final FragChatMain fragment;
   final MailItem mailItem;

   SendTimeResult(FragChatMain fragment, MailItem mailItem) {
      this.fragment = fragment;
      this.mailItem = mailItem;
   }

   @Override
   public void onSuccess(MailItem mailItem) {
      this.mailItem.setSendTime(mailItem.getSendTime());
      this.fragment.onSendSuccess(this.mailItem);
   }

   @Override
   public void onErrorCode(int code) {
      this.fragment.onSendFail(this.mailItem);
   }
}
