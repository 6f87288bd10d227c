/*
 * Starts playing every message from the first. offset is reset to 0 and refreshTask is posted
 * after 100 ms; an empty message list does nothing.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

import com.nd.base.ResourceUtils;

class PlayAllClickListener implements View.OnClickListener {
   final FragPriTalk talk;

   PlayAllClickListener(FragPriTalk talk) {
      this.talk = talk;
   }

   @Override
   public void onClick(View view) {
      if(this.talk.messages.size() != 0) {
         this.talk.offset = 0;
         ResourceUtils.postDelayed(this.talk.refreshTask, 100L);
      }

   }
}
