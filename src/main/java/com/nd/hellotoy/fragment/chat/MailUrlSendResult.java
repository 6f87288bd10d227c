/*
 * Completes a send in FragChatMain. The server's returned item supplies the URL and send time,
 * which are copied onto the local MailItem before onSendSuccess receives it. An error passes the
 * same local item to onSendFail.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.db.table.MailItem;
import com.nd.toy.api.ResultAdapter;

class MailUrlSendResult extends ResultAdapter<MailItem> {
   final FragChatMain fragment;
   final MailItem mailItem;

   MailUrlSendResult(FragChatMain fragment, MailItem mailItem) {
      this.fragment = fragment;
      this.mailItem = mailItem;
   }

   @Override
   public void onSuccess(MailItem mailItem) {
      this.mailItem.setUrl(mailItem.getUrl());
      this.mailItem.setSendTime(mailItem.getSendTime());
      this.fragment.onSendSuccess(this.mailItem);
   }

   @Override
   public void onErrorCode(int code) {
      this.fragment.onSendFail(this.mailItem);
   }
}
