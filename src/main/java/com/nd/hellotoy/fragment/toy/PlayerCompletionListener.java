/*
 * Connects the end of MediaPlayer playback to FragToyAlarmBellCustom, so the fragment's
 * stopPlayback runs when a recorded bell plays to its end.
 */
package com.nd.hellotoy.fragment.toy;

import android.media.MediaPlayer;

/**
 * The recorded bell has played to its end: the controls go back to play-ready.
 */
class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final FragToyAlarmBellCustom fragment;

    PlayerCompletionListener(FragToyAlarmBellCustom fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        fragment.stopPlayback();
    }
}
