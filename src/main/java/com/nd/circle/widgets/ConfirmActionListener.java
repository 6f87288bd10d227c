/*
 * Adapter between TipsDialog's two callbacks and ConfirmDialog's confirm/cancel listener. One flag
 * remembers whether the left button was pressed, and is held until the dialog reports that it
 * closed.
 */
package com.nd.circle.widgets;

import com.nd.hellotoy.view.content.TipsDialog;

/**
 * Turns TipsDialog's button reports into confirm or cancel: TipsDialog calls onAction for the left
 * button only and onResult after either button has closed the dialog.
 */
class ConfirmActionListener implements TipsDialog.ActionListener {

    final ConfirmDialog.OnConfirmListener listener;
    private boolean confirmed = false;

    ConfirmActionListener(ConfirmDialog.OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAction() {
        confirmed = true;
    }

    @Override
    public void onResult(TipsDialog dialog) {
        boolean wasConfirmed = confirmed;
        // The flag is reset before dispatching so the next showing starts unconfirmed. For
        // example, if the user confirms once and later closes the dialog with the right button,
        // onResult sees false and calls onCancel.
        confirmed = false;
        if (listener == null) {
            return;
        }
        if (wasConfirmed) {
            listener.onConfirm((ConfirmDialog) dialog);
        } else {
            listener.onCancel();
        }
    }
}
