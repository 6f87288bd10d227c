/*
 * Opens the greeting record screen through the owning activity when the floating icon is tapped.
 */
package com.nd.hellotoy.aty;

import android.view.View;

import com.nd.hellotoy.fragment.greeting.FragGreetingRecord;

class GreetingClickListener implements View.OnClickListener {

    final AtyMain owner;

    GreetingClickListener(AtyMain owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.startFragment(FragGreetingRecord.class);
    }

}
