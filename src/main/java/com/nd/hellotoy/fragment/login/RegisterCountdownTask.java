/*
 * Timer task that counts FragRegister.countdownSeconds down once per tick and keeps the code
 * button disabled with updated text. At zero it resets the counter to 60, cancels the current
 * countdownTask and turns sending back on.
 */
package com.nd.hellotoy.fragment.login;

import java.util.TimerTask;

class RegisterCountdownTask extends TimerTask {

    final RegisterCodeCallback codeCallback;

    RegisterCountdownTask(RegisterCodeCallback codeCallback) {
        this.codeCallback = codeCallback;
    }

    @Override
    public void run() {
        if (codeCallback.register.countdownSeconds == 0) {
            //Reset receive code button again
            codeCallback.register.countdownSeconds = 60;
            if (codeCallback.register.countdownTask != null) {
                codeCallback.register.countdownTask.cancel();
            }
            if (codeCallback.register.countdownTimer != null) {
                codeCallback.register.countdownTimer.purge();
            }

            codeCallback.register.canSendCode = true;
            // Timer tasks run off the UI thread, so every view change is posted through
            // runOnUiThread.
            codeCallback.register.activity.runOnUiThread(new RegisterResetButtonTask(this));
        } else {
            //Set receive code button count down unable to click
            codeCallback.register.canSendCode = false;
            codeCallback.register.countdownSeconds--;
            // Example: with 3 seconds left, the next ticks show 2, 1 and 0, and the tick after
            // those resets the counter to 60.
            final String countdownText = String.format(codeCallback.register.resendText, codeCallback.register.countdownSeconds);
            codeCallback.register.activity.runOnUiThread(new RegisterCountdownTextTask(this, countdownText));
        }
    }
}
