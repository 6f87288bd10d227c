/*
 * Wraps TipsDialog with a ConfirmActionListener built from the caller's listener. Callers get
 * onConfirm with the dialog itself, or onCancel, instead of TipsDialog's raw button callbacks.
 */
package com.nd.circle.widgets;

import android.content.Context;

import com.nd.hellotoy.view.content.TipsDialog;

/**
 * A TipsDialog that asks to confirm an action: the left button confirms, the right one cancels;
 * either closes the dialog and then tells the listener which it was.
 */
public class ConfirmDialog extends TipsDialog {

    public interface OnConfirmListener {
        void onConfirm(ConfirmDialog dialog);

        void onCancel();
    }

    /**
     * For callers that only act on confirmation.
     */
    public static abstract class ConfirmDialogListener implements OnConfirmListener {
        @Override
        public void onCancel() {
        }
    }

    public ConfirmDialog(Context context, OnConfirmListener listener) {
        // A null listener is allowed; the adapter then ignores both buttons.
        super(context, new ConfirmActionListener(listener));
    }
}
