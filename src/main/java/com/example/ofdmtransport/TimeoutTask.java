/*
 * Posted with the player's timeout delay; when it runs, it ends playback with reason TIME_OUT.
 */
package com.example.ofdmtransport;

class TimeoutTask
implements Runnable {
    final ModulationPlayer player;

    TimeoutTask(ModulationPlayer modulationplayer) {
        player = modulationplayer;
    }

    public void run() {
        player.finish(ModulationPlayer.FiniPlayReason.TIME_OUT);
    }
}
