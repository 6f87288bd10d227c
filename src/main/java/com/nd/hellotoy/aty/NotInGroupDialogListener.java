/*
 * Dialog action for the join dialog that PushInfoListener shows. On a result it finishes every
 * activity except AtyMain, which brings the user back to the main screen.
 */
package com.nd.hellotoy.aty;

import com.cy.widgetlibrary.base.ActivityStack;
import com.nd.hellotoy.view.content.TipsDialog;

class NotInGroupDialogListener extends TipsDialog.SimpleActionListener {

    final PushInfoListener owner;

    NotInGroupDialogListener(PushInfoListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(TipsDialog dialog) {
        ActivityStack.getInstance().finishOthers(AtyMain.class);
    }

}
