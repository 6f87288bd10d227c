/*
 * Click handler that sends the record fragment back through its goBack method.
 */
package com.nd.hellotoy.fragment.greeting;

import android.view.View;

class RecordActionClickListener implements View.OnClickListener {

    final FragGreetingRecord fragment;

    RecordActionClickListener(FragGreetingRecord fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }

}
