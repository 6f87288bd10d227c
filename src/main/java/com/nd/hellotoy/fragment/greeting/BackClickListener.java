/*
 * Forwards every click to goBack() on the FragGreetingReceive passed in at construction.
 */
package com.nd.hellotoy.fragment.greeting;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final FragGreetingReceive receiver;

    BackClickListener(FragGreetingReceive receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View v) {
        receiver.goBack();
    }
}
