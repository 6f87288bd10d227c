/*
 * Receives the outcome of a collect request made through VoicePlayManager. Success takes the
 * owner's fragment out of edit mode and shows a success toast; an error state only shows a failure
 * toast.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.famlink.R;
import com.nd.toy.api.net.ToastUtil;

class CollectResultListener implements VoicePlayManager.VoiceSendCallback {
    final VoiceCommentListener owner;

    CollectResultListener(VoiceCommentListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSendResult(long mailId) {
        owner.fragment.exitEditMode();
        ToastUtil.showMessageRes(R.string.CollectionOfSuccess);
    }

    @Override
    public void onSendState(int errCode) {
        // errCode is not inspected, so every code gives the same message.
        ToastUtil.showMessageRes(R.string.collect_fail);
    }
}
