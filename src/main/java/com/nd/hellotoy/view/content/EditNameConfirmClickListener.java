/*
 * Confirm handler for a NameEditPopup that hands the current input text to the callback's onSave.
 */
package com.nd.hellotoy.view.content;

import android.view.View;

/**
 * 确认监听器
 */
class EditNameConfirmClickListener implements View.OnClickListener {
    final NameEditPopup owner;

    EditNameConfirmClickListener(NameEditPopup param) {
        this.owner = param;
    }

    @Override
    public void onClick(View view) {
        if (owner.callback != null) {
            owner.callback.onSave(owner.getInputText().getText().toString());
        }

        // When dismissOnConfirm is false the popup stays open after onSave, and closing it is left
        // to the caller.
        if (owner.dismissOnConfirm) {
            owner.dialog.dismiss();
        }
    }
}
