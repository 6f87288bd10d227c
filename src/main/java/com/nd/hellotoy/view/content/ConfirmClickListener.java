/*
 * Confirm handler for a TipsDialog: passes the dialog to the listener's onResult when a listener
 * is set, then dismisses the dialog either way.
 */
package com.nd.hellotoy.view.content;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final TipsDialog owner;

    ConfirmClickListener(TipsDialog param) {
        this.owner = param;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.listener != null) {
            this.owner.listener.onResult(this.owner);
        }

        this.owner.dialog.dismiss();
    }
}
