/*
 * UI-thread runnable that writes one countdown label, already formatted by RegisterCountdownTask,
 * onto FragRegister's getSmsCodeView.
 */
package com.nd.hellotoy.fragment.login;

class RegisterCountdownTextTask implements Runnable {

    final RegisterCountdownTask countdownTask;
    final String text;

    RegisterCountdownTextTask(RegisterCountdownTask countdownTask, String text) {
        this.countdownTask = countdownTask;
        this.text = text;
    }

    @Override
    public void run() {
        countdownTask.codeCallback.register.getSmsCodeView.setText(text);
    }
}
