/*
 * Forwards any MediaPlayer error on the recorded bell to FragToyAlarmBellCustom.stopPlayback().
 */
package com.nd.hellotoy.fragment.toy;

import android.media.MediaPlayer;

/**
 * A playback error of the recorded bell returns the controls to the idle state and frees the
 * player.
 */
class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    final FragToyAlarmBellCustom fragment;

    PlayerErrorListener(FragToyAlarmBellCustom fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        fragment.stopPlayback();
        // Returning true marks the error as handled, so the player does not also call its
        // completion listener.
        return true;
    }
}
