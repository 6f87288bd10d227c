/*
 * Delete button of the picture viewer: it asks for confirmation in a dialog, and
 * DeleteDialogListener calls the activity's deletePicture only when the user confirms.
 */
package com.nd.circle;

import android.view.View;

import com.nd.circle.widgets.ConfirmDialog;

class DeleteClickListener implements View.OnClickListener {

    final ShowPictureActivity activity;

    DeleteClickListener(ShowPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final ConfirmDialog dialog = new ConfirmDialog(activity.activity, new DeleteDialogListener(this));

        dialog.show("移除图片", "确定要移除");
    }
}
