/*
 * Forwards keyboard open and close events from the IM send board to the chat fragment's activity,
 * which hides the keyboard or handles its opening.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.view.content.IMSendBoard;

class ChatKeyBoardCallback implements IMSendBoard.OnKeyBoardOpCallBack {
   final FragChatMain fragment;

   ChatKeyBoardCallback(FragChatMain fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onKeyBoardClose() {
      this.fragment.activity.hideKeyboard();
   }

   @Override
   public void onKeyBoardOpen() {
      this.fragment.activity.handleKeyBoardOpen();
   }
}
