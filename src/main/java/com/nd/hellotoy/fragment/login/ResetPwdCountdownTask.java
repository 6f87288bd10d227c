/*
 * Timer task that counts FragResetPwd.countdownSeconds down once per tick and keeps the code
 * button disabled with updated text. At zero it resets the counter to 60, cancels the current
 * countdownTask and turns sending back on.
 */
package com.nd.hellotoy.fragment.login;

import java.util.TimerTask;

class ResetPwdCountdownTask extends TimerTask {

    final ResetPwdCodeCallback codeCallback;

    ResetPwdCountdownTask(ResetPwdCodeCallback codeCallback) {
        this.codeCallback = codeCallback;
    }

    @Override
    public void run() {
        if (codeCallback.resetPwd.countdownSeconds == 0) {
            //Reset receive code button again
            codeCallback.resetPwd.countdownSeconds = 60;
            if (codeCallback.resetPwd.countdownTask != null) {
                codeCallback.resetPwd.countdownTask.cancel();
            }
            if (codeCallback.resetPwd.countdownTimer != null) {
                codeCallback.resetPwd.countdownTimer.purge();
            }

            codeCallback.resetPwd.canSendCode = true;
            // Timer tasks run off the UI thread, so every view change is posted through
            // runOnUiThread.
            codeCallback.resetPwd.activity.runOnUiThread(new ResetPwdResetButtonTask(this));
        } else {
            //Set receive code button count down unable to click
            codeCallback.resetPwd.canSendCode = false;
            codeCallback.resetPwd.countdownSeconds--;
            // Example: with 3 seconds left, the next ticks show 2, 1 and 0, and the tick after
            // those resets the counter to 60.
            final String countdownText = String.format(codeCallback.resetPwd.resendText, codeCallback.resetPwd.countdownSeconds);
            codeCallback.resetPwd.activity.runOnUiThread(new ResetPwdCountdownTextTask(this, countdownText));
        }
    }
}
