/*
 * Confirm-button listener that returns the selected paths and closes the picker through
 * finishWithResult.
 */
package com.nd.circle;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ImagePickerActivity activity;

    ConfirmClickListener(ImagePickerActivity imagePickerActivity) {
        activity = imagePickerActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult();
    }
}
