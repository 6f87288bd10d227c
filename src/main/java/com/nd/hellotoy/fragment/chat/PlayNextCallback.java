/*
 * Drives the play-all sequence in private talk. When a message starts, offset becomes the playing
 * index. When it finishes, the marker is cleared and offset advances, and refreshTask is posted
 * again after 50 ms.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.base.ResourceUtils;
import com.nd.hellotoy.bs.process.VoicePlayer;

class PlayNextCallback implements VoicePlayer.PlayCallback {
   final PlayNextRunnable task;

   PlayNextCallback(PlayNextRunnable task) {
      this.task = task;
   }

   @Override
   public void onStart() {
      VoicePlayManager.getInstance().setPlayingIndex(this.task.talk.offset);
      this.task.talk.messageAdapter.notifyDataSetChanged();
   }

   @Override
   public void onFinish() {
      VoicePlayManager.getInstance().setPlayingIndex(-1);
      this.task.talk.messageAdapter.notifyDataSetChanged();
      // For example, with 3 messages, finishing offset 2 makes it 3, which is not below 3, so
      // nothing more is posted.
      ++this.task.talk.offset;
      // continue with the next message while any are left
      if(this.task.talk.offset < this.task.talk.messages.size()) {
         ResourceUtils.postDelayed(this.task.talk.refreshTask, 50L);
      }

   }
}
