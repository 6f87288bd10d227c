/*
 * UI-thread runnable that writes one countdown label, already formatted by ResetPwdCountdownTask,
 * onto FragResetPwd's getSmsCodeView.
 */
package com.nd.hellotoy.fragment.login;

class ResetPwdCountdownTextTask implements Runnable {

    final ResetPwdCountdownTask countdownTask;
    final String text;

    ResetPwdCountdownTextTask(ResetPwdCountdownTask countdownTask, String text) {
        this.countdownTask = countdownTask;
        this.text = text;
    }

    @Override
    public void run() {
        countdownTask.codeCallback.resetPwd.getSmsCodeView.setText(text);
    }
}
