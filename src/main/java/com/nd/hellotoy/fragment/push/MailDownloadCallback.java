/*
 * Runs after a mail's audio download finishes: success plays the local file for the stored message
 * id and reports playback to the given callback, while an error is only logged.
 */
package com.nd.hellotoy.fragment.push;

import android.util.Log;

import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.toy.api.ResultAdapter;

class MailDownloadCallback extends ResultAdapter<String> {
    final FragMsgCenter center;
    final String msgId;
    final VoicePlayer.PlayCallback callback;

    MailDownloadCallback(FragMsgCenter fragMsgCenter, String msgIdstr, VoicePlayer.PlayCallback playCallback) {
        this.center = fragMsgCenter;
        this.msgId = msgIdstr;
        this.callback = playCallback;
    }

    @Override
    public void onSuccess(String s) {
        VoicePlayer.playLocal(this.msgId, this.callback);
    }

    @Override
    public void onErrorCode(int code) {
        Log.d("mail", "downmail fail");
    }
}
