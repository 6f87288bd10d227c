/*
 * Action for the "no longer a member" tips dialog: it asks the activity stack to finish everything
 * except AtyMain.
 */
package com.nd.hellotoy.fragment.chat;

import com.cy.widgetlibrary.base.ActivityStack;
import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.view.content.TipsDialog;

class NavigateToMainListener extends TipsDialog.SimpleActionListener {
    final GroupLoadCallback owner;

    NavigateToMainListener(GroupLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(TipsDialog dialog) {
        ActivityStack.getInstance().finishOthers(AtyMain.class);
    }
}
