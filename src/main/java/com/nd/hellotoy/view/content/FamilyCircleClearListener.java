/*
 * Clear-icon handler that empties the FamilyCircleNameEditPopup input field and leaves the dialog
 * open.
 */
package com.nd.hellotoy.view.content;

import android.view.View;

class FamilyCircleClearListener implements View.OnClickListener {
    final FamilyCircleNameEditPopup owner;

    FamilyCircleClearListener(FamilyCircleNameEditPopup param) {
        this.owner = param;
    }

    @Override
    public void onClick(View v) {
        owner.inputEdit.setText("");
    }
}
