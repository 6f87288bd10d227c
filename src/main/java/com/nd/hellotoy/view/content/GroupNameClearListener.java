/*
 * Clear-icon handler that empties the GroupNameEditPopup input field and keeps the dialog showing.
 */
package com.nd.hellotoy.view.content;

import android.view.View;

class GroupNameClearListener implements View.OnClickListener {
    final GroupNameEditPopup owner;

    GroupNameClearListener(GroupNameEditPopup param) {
        this.owner = param;
    }

    @Override
    public void onClick(View v) {
        owner.inputEdit.setText("");
    }
}
