/*
 * Click handler on the sent-greetings screen that calls the fragment's goBack.
 */
package com.nd.hellotoy.fragment.greeting;

import android.view.View;

class SendActionClickListener implements View.OnClickListener {

    final FragGreetingSend fragment;

    SendActionClickListener(FragGreetingSend fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.goBack();
    }

}
