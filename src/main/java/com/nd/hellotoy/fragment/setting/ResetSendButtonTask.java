/*
 * UI-thread runnable from CountdownTimerTask that puts the send-code label back on the SMS button
 * when the countdown ends.
 */
package com.nd.hellotoy.fragment.setting;

import com.nd.famlink.R;

class ResetSendButtonTask implements Runnable {
    final CountdownTimerTask parent;

    ResetSendButtonTask(CountdownTimerTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.fragment.getSmsButton.setText(R.string.send_auth_code);
    }
}
