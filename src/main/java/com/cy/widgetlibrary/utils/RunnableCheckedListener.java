/*
 * Adapts a Runnable to a checked-change listener for a single button in ViewFinder. The action
 * runs on each change; the button and the checked state are not passed on.
 */
package com.cy.widgetlibrary.utils;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class RunnableCheckedListener implements OnCheckedChangeListener {
    final ViewFinder owner;
    final Runnable action;

    RunnableCheckedListener(ViewFinder owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        action.run();
    }
}
