/*
 * Posts a TIMEOUT result to the transmitter's callback, then stops its transmission.
 */
package com.ixbevan.nd.soundtrans;

class TimeoutRunnable
implements Runnable {
    final SoundTransmitter transmitter;

    TimeoutRunnable(SoundTransmitter transmitter) {
        super();
        this.transmitter = transmitter;
    }

    public void run() {
        transmitter.postResult(BindDevInterface.TransmitRsp.TransResult.TIMEOUT, "");
        transmitter.stop();
    }
}
