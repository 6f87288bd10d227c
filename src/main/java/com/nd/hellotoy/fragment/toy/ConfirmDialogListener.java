/*
 * Confirm button of the tips-music dialog. It always dismisses the dialog and clears the
 * fragment's reference to it, and only when type is 2116 does it send a request for the stored id
 * and position, with the result reported through CommandSendCallback.
 */
package com.nd.hellotoy.fragment.toy;

import android.content.DialogInterface;

import com.nd.toy.api.ToyApi.ItemApi;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final FragToyTipsMusic fragment;
    final int type;
    final long id;
    final int position;

    ConfirmDialogListener(FragToyTipsMusic fragToyTipsMusic, int type, long id, int position) {
        this.fragment = fragToyTipsMusic;
        this.type = type;
        this.id = id;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.fragment.dialog = null;

        if (this.type == 2116) {
            ItemApi.getToyStatus(this.id, this.position, 1, new CommandSendCallback(this));
        }
    }
}
