/*
 * UI-thread runnable posted when the countdown ends, which puts the send_auth_code string back on
 * FragRegister's getSmsCodeView.
 */
package com.nd.hellotoy.fragment.login;

import com.nd.famlink.R;

class RegisterResetButtonTask implements Runnable {

    final RegisterCountdownTask countdownTask;

    RegisterResetButtonTask(RegisterCountdownTask countdownTask) {
        this.countdownTask = countdownTask;
    }

    @Override
    public void run() {
        countdownTask.codeCallback.register.getSmsCodeView.setText(R.string.send_auth_code);
    }
}
