/*
 * Confirmation handler for removing a picture: confirming calls deletePicture on the viewer,
 * reached through the click listener, which returns a delete result and finishes; cancelling does
 * nothing.
 */
package com.nd.circle;

import com.nd.circle.widgets.ConfirmDialog;

class DeleteDialogListener implements ConfirmDialog.OnConfirmListener {

    final DeleteClickListener outer;

    DeleteDialogListener(DeleteClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        outer.activity.deletePicture();

    }

    @Override
    public void onCancel() {

    }
}
