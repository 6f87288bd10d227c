/*
 * Playback callback that marks which message is playing: start sets playingId to the entry's id,
 * finish resets it to -1, and both refresh the adapter so the rows redraw.
 */
package com.nd.hellotoy.fragment.push;

import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.toy.api.entity.MessageEntity;

class SelectionCallback implements VoicePlayer.PlayCallback {
    final FragMsgCenter center;
    final MessageEntity entry;

    SelectionCallback(FragMsgCenter fragMsgCenter, MessageEntity messageEntity) {
        this.center = fragMsgCenter;
        this.entry = messageEntity;
    }

    @Override
    public void onStart() {
        this.center.playingId = this.entry.msgId;
        this.center.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        this.center.playingId = -1L;
        this.center.adapter.notifyDataSetChanged();
    }
}
