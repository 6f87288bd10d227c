/*
 * Links the recorder to the transmitter. onSuccess posts SUCCESS and ends sending, onData passes
 * decoded text to the optional TransmitListener, and onExit only logs.
 */
package com.ixbevan.nd.soundtrans;

import android.util.Log;

import com.example.ofdmtransport.ModulationRecorder;

class RecordAckListener implements ModulationRecorder.RecordListener {
    final SoundTransmitter transmitter;

    RecordAckListener(SoundTransmitter transmitter) {
        this.transmitter = transmitter;
    }

    public void onSuccess() {
        transmitter.postResult(BindDevInterface.TransmitRsp.TransResult.SUCCESS, "");
        // Only the repeating playback is halted; the recorder keeps running.
        transmitter.stop();
    }

    public void onData(String data) {
        if (transmitter.listener != null) {
            transmitter.listener.onTransData(data);
        }
    }

    public void onExit() {
        Log.i(SoundTransmitter.class.getSimpleName(), "mRecordAckListener on Exit");
    }
}
