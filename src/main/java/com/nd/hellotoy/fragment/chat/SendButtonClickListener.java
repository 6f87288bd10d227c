/*
 * Sends the text typed on the IM send board through the chat fragment's sendText, with false and
 * an empty MailItem array as the other arguments.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.db.table.MailItem;
import com.nd.hellotoy.view.content.IMSendBoard;

class SendButtonClickListener implements IMSendBoard.OnSendButtonClickListener {
   final FragChatMain fragment;

   SendButtonClickListener(FragChatMain fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSend(String text) {
      this.fragment.sendText(text, false, new MailItem[0]);
   }
}
