/*
 * Maps the player's finish reason onto transmitter results: TIME_OUT posts TIMEOUT, MEDIA_ERROR
 * posts FAILURE, and USER_STOP posts nothing.
 */
package com.ixbevan.nd.soundtrans;

import com.example.ofdmtransport.ModulationPlayer;

class PlayerFinishListener implements ModulationPlayer.PlayerListener {
    final SoundTransmitter transmitter;

    PlayerFinishListener(SoundTransmitter transmitter) {
        this.transmitter = transmitter;
    }

    public void onFinished(ModulationPlayer.FiniPlayReason reason) {
        if (reason == ModulationPlayer.FiniPlayReason.TIME_OUT) {
            transmitter.postResult(BindDevInterface.TransmitRsp.TransResult.TIMEOUT, "");
        } else if (reason == ModulationPlayer.FiniPlayReason.MEDIA_ERROR) {
            transmitter.postResult(BindDevInterface.TransmitRsp.TransResult.FAILURE, "");
        }
        // Runs for every reason. After a USER_STOP, the transmitter has already cleared its
        // transmitting flag, so this call does nothing and cannot recurse.
        transmitter.stop();
    }
}
