/*
 * Result of downloading a mail in private talk. When the download succeeds, the file at the stored
 * local path is played with the given callback. A failure only writes a debug log, so none of the
 * play callback's methods run.
 */
package com.nd.hellotoy.fragment.chat;

import android.util.Log;

import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.toy.api.ResultAdapter;

class DownloadPlayResult extends ResultAdapter<String> {
   final FragPriTalk talk;
   final String path;
   final VoicePlayer.PlayCallback callback;

   DownloadPlayResult(FragPriTalk talk, String path, VoicePlayer.PlayCallback callback) {
      this.talk = talk;
      this.path = path;
      this.callback = callback;
   }

   @Override
   public void onSuccess(String result) {
      VoicePlayer.playLocal(this.path, this.callback);
   }

   @Override
   public void onErrorCode(int code) {
      Log.d("mail", "downmail fail");
   }
}
