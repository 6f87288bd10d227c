/*
 * Cancel handler for a NameEditPopup: calls the callback's onCancel when a callback is set, then
 * always dismisses the dialog.
 */
package com.nd.hellotoy.view.content;

import android.view.View;

/**
 * 取消监听器
 */
class EditNameCancelClickListener implements View.OnClickListener {
    final NameEditPopup owner;

    EditNameCancelClickListener(NameEditPopup param) {
        this.owner = param;
    }

    @Override
    public void onClick(View view) {
        if (owner.callback != null) {
            owner.callback.onCancel();
        }
        owner.dialog.dismiss();
    }
}
