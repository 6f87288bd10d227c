/*
 * Starts the one-second resend countdown when a code request succeeds, and turns sending back on
 * if the request fails.
 */
package com.nd.hellotoy.fragment.login;

import com.nd.toy.api.ResultAdapter;

class RegisterCodeCallback extends ResultAdapter<String> {

    final FragRegister register;

    RegisterCodeCallback(FragRegister register) {
        this.register = register;
    }

    @Override
    public void onSuccess(String result) {
        // Any running countdown is cancelled first, so two tasks never tick the same counter.
        if (register.countdownTask != null) {
            register.countdownTask.cancel();
        }
        register.countdownTask = new RegisterCountdownTask(this);
        register.countdownTimer.schedule(register.countdownTask, 1000, 1000);
    }

    @Override
    public void onErrorCode(int errorCode) {
        register.canSendCode = true;
    }
}
