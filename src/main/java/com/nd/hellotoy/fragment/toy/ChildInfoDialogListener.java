/*
 * Dialog button listener that holds a FragChildInfo reference; its onClick body is empty, so a
 * press runs no code of its own.
 */
package com.nd.hellotoy.fragment.toy;

import android.content.DialogInterface;

class ChildInfoDialogListener implements DialogInterface.OnClickListener {

    final FragChildInfo fragment;

    ChildInfoDialogListener(FragChildInfo fragChildInfo) {
        this.fragment = fragChildInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
