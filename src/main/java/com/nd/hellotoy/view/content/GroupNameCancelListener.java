/*
 * Left title-bar handler that only dismisses the GroupNameEditPopup and calls no callback method.
 */
package com.nd.hellotoy.view.content;

import android.view.View;

class GroupNameCancelListener implements View.OnClickListener {
    final GroupNameEditPopup owner;

    GroupNameCancelListener(GroupNameEditPopup param) {
        this.owner = param;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
