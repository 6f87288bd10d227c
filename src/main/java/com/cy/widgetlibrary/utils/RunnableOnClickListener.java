/*
 * Adapts a Runnable to a click listener for one view in ViewFinder. Each click runs the action,
 * and the clicked view is ignored.
 */
package com.cy.widgetlibrary.utils;

import android.view.View;
import android.view.View.OnClickListener;

class RunnableOnClickListener implements OnClickListener {
    final ViewFinder owner;
    final Runnable action;

    RunnableOnClickListener(ViewFinder owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        action.run();
    }
}
