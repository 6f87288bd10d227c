/*
 * Left title-bar handler that simply dismisses the FamilyCircleNameEditPopup without calling its
 * callback.
 */
package com.nd.hellotoy.view.content;

import android.view.View;

class FamilyCircleCancelListener implements View.OnClickListener {
    final FamilyCircleNameEditPopup owner;

    FamilyCircleCancelListener(FamilyCircleNameEditPopup param) {
        this.owner = param;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
