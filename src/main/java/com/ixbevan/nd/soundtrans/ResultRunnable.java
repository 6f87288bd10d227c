/*
 * Carries one result and message to the owner's TransmitRsp, so postResult can deliver it on the
 * Handler given to start instead of on the player or recorder thread.
 */
package com.ixbevan.nd.soundtrans;

class ResultRunnable
implements Runnable {
    final SoundTransmitter owner;
    final BindDevInterface.TransmitRsp.TransResult result;
    final String message;

    ResultRunnable(SoundTransmitter soundtransmitter, BindDevInterface.TransmitRsp.TransResult transresult,
                       String msg) {
        super();
        owner = soundtransmitter;
        result = transresult;
        message = msg;
    }

    public void run() {
        owner.callback.onResult(result, message);
    }
}
