/*
 * Listens to in-app playback started by MusicItemClickListener. When playback finishes it clears
 * the fragment's selected row and redraws the list; the start event needs no action.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.hellotoy.bs.process.VoicePlayer;

class PlayStateCallback implements VoicePlayer.PlayCallback {
    final MusicItemClickListener listener;

    PlayStateCallback(MusicItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {
        listener.fragment.selectedPosition = -1;
        listener.fragment.resultAdapter.notifyDataSetChanged();
    }
}
