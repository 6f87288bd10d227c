/*
 * Marks which received greeting is playing: on start, playingPosition is set to this row, and on
 * finish to -1, with the adapter redrawn each time so rows reflect the change.
 */
package com.nd.hellotoy.fragment.greeting;

import com.nd.hellotoy.bs.process.VoicePlayer;

class ReceivePlayCallback implements VoicePlayer.PlayCallback {

    final ReceivePlayClickListener listener;

    final int position;

    ReceivePlayCallback(ReceivePlayClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onStart() {

        listener.fragment.playingPosition = position;
        listener.fragment.receiveAdapter.notifyDataSetChanged();

    }

    @Override
    public void onFinish() {

        listener.fragment.playingPosition = -1;
        listener.fragment.receiveAdapter.notifyDataSetChanged();

    }

}
