/*
 * Timer tick for the SMS resend countdown. It runs on the Timer thread and reads and writes the
 * fragment's counter, canSendCode flag, task and timer, posting every button text change to the UI
 * thread.
 */
package com.nd.hellotoy.fragment.setting;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
    final SendCodeListener parent;

    CountdownTimerTask(SendCodeListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // After a reset to 60, ticks show 59 down to 0. The next tick cancels this task,
        // re-enables sending and restores the button label.
        if (parent.fragment.countDownSeconds == 0) {
            parent.fragment.countDownSeconds = 60;
            if (parent.fragment.countDownTask != null) {
                parent.fragment.countDownTask.cancel();
            }
            if (parent.fragment.countDownTimer != null) {
                parent.fragment.countDownTimer.purge();
            }
            parent.fragment.canSendCode = true;
            parent.fragment.activity.runOnUiThread(new ResetSendButtonTask(this));
            return;
        }
        parent.fragment.canSendCode = false;
        parent.fragment.countDownSeconds--;
        String text = String.format(parent.fragment.repeatSendCodeText, parent.fragment.countDownSeconds);
        parent.fragment.activity.runOnUiThread(new CountdownTextTask(this, text));
    }
}
