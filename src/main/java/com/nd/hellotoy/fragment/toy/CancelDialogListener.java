/*
 * Cancel button of the tips-music dialog: it dismisses the dialog and clears the fragment's dialog
 * field, the same cleanup ConfirmDialogListener does before it acts.
 */
package com.nd.hellotoy.fragment.toy;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final FragToyTipsMusic fragment;

    CancelDialogListener(FragToyTipsMusic fragToyTipsMusic) {
        this.fragment = fragToyTipsMusic;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.fragment.dialog = null;
    }
}
