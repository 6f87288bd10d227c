/*
 * Downloads and plays the message at the talk's current offset with a PlayNextCallback. An offset
 * at or past the end does nothing.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.toy.api.MsgEntity;

class PlayNextRunnable implements Runnable {
   final FragPriTalk talk;

   PlayNextRunnable(FragPriTalk talk) {
      this.talk = talk;
   }

   @Override
   public void run() {
      if(this.talk.offset < this.talk.messages.size()) {
         this.talk.downloadMail(this.talk.messages.get(this.talk.offset), new PlayNextCallback(this));
      }

   }
}
