/*
 * Starts the resend countdown once the SMS code request succeeds, first cancelling any countdown
 * task the fragment still holds.
 */
package com.nd.hellotoy.fragment.setting;

import com.nd.toy.api.ResultAdapter;

class SendCodeListener extends ResultAdapter<String> {
    final FragBindPhone fragment;

    SendCodeListener(FragBindPhone fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        if (fragment.countDownTask != null) {
            fragment.countDownTask.cancel();
        }
        fragment.countDownTask = new CountdownTimerTask(this);
        fragment.countDownTimer.schedule(fragment.countDownTask, 1000, 1000);
    }

    @Override
    public void onErrorCode(int code) {
        // On error, sending is re-enabled at once and no countdown starts.
        fragment.canSendCode = true;
    }
}
