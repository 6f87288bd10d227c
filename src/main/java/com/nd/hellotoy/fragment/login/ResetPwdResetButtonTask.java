/*
 * UI-thread runnable posted when the countdown ends, which puts the send_auth_code string back on
 * FragResetPwd's getSmsCodeView.
 */
package com.nd.hellotoy.fragment.login;

import com.nd.famlink.R;

class ResetPwdResetButtonTask implements Runnable {

    final ResetPwdCountdownTask countdownTask;

    ResetPwdResetButtonTask(ResetPwdCountdownTask countdownTask) {
        this.countdownTask = countdownTask;
    }

    @Override
    public void run() {
        countdownTask.codeCallback.resetPwd.getSmsCodeView.setText(R.string.send_auth_code);
    }
}
