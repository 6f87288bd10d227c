/*
 * Posted on the player's handler; restarts media playback only while the player is still flagged
 * as playing.
 */
package com.example.ofdmtransport;

class StartPlaybackTask
implements Runnable {
    final ModulationPlayer player;

    StartPlaybackTask(ModulationPlayer modulationplayer) {
        player = modulationplayer;
    }

    public void run() {
        if (player.playing) {
            player.startMediaPlayback();
        }
    }
}
