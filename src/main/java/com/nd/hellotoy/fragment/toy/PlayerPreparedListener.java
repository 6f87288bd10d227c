/*
 * Starts playback from the MediaPlayer's prepared callback.
 */
package com.nd.hellotoy.fragment.toy;

import android.media.MediaPlayer;

/**
 * Starts the recorded bell once the player has loaded it.
 */
class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final FragToyAlarmBellCustom fragment;

    PlayerPreparedListener(FragToyAlarmBellCustom fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // start() is only valid once preparation has finished, which is why it waits for this
        // callback.
        mp.start();
    }
}
