/*
 * Starts the one-second resend countdown when a code request succeeds, and turns sending back on
 * if the request fails.
 */
package com.nd.hellotoy.fragment.login;

import com.nd.toy.api.ResultAdapter;

class ResetPwdCodeCallback extends ResultAdapter<String> {

    final FragResetPwd resetPwd;

    ResetPwdCodeCallback(FragResetPwd resetPwd) {
        this.resetPwd = resetPwd;
    }

    @Override
    public void onSuccess(String result) {
        // Any running countdown is cancelled first, so two tasks never tick the same counter.
        if (resetPwd.countdownTask != null) {
            resetPwd.countdownTask.cancel();
        }
        resetPwd.countdownTask = new ResetPwdCountdownTask(this);
        resetPwd.countdownTimer.schedule(resetPwd.countdownTask, 1000, 1000);
    }

    @Override
    public void onErrorCode(int errorCode) {
        resetPwd.canSendCode = true;
    }
}
