/*
 * Click handler that opens the received-greetings fragment from the record screen through
 * startFragment.
 */
package com.nd.hellotoy.fragment.greeting;

import android.view.View;

class RecordOpenReceiveClickListener implements View.OnClickListener {

    final FragGreetingRecord fragment;

    RecordOpenReceiveClickListener(FragGreetingRecord fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startFragment(FragGreetingReceive.class);
    }

}
