/*
 * Click handler for a TipsDialog that calls the listener's onAction when a listener is set, then
 * dismisses the dialog either way.
 */
package com.nd.hellotoy.view.content;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final TipsDialog owner;

    DismissClickListener(TipsDialog param) {
        this.owner = param;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.listener != null) {
            this.owner.listener.onAction();
        }

        this.owner.dialog.dismiss();
    }
}
