/*
 * When the record animation times out, the recording is finished as if the button were released,
 * and the button's pressed state is reset.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.view.RecordAnimView;

class RecordTimeoutListener implements RecordAnimView.TimeoutListener {
   final FragChatMain fragment;

   RecordTimeoutListener(FragChatMain fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onTimeout() {
      this.fragment.recordListener.onRecordFinish();
      this.fragment.recordButton.resetPressState();
   }
}
