/*
 * Forwards the result of sending a voice message to an optional VoiceSendCallback. Success passes
 * on the returned long, failure passes the error code through onSendState, and a null callback
 * ignores both.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.toy.api.ResultAdapter;

class ResultCallback extends ResultAdapter<Long> {
    final VoicePlayManager owner;
    final VoicePlayManager.VoiceSendCallback callback;

    ResultCallback(VoicePlayManager owner, VoicePlayManager.VoiceSendCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Long aLong) {
        if (callback != null) {
            callback.onSendResult(aLong.longValue());
        }
    }

    @Override
    public void onErrorCode(int code) {
        if (callback != null) {
            callback.onSendState(code);
        }
    }
}
