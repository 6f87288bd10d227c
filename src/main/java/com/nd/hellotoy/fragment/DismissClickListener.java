/*
 * Cancel button of FragRadio's change-subscription dialog; it only closes the confirm dialog.
 */
package com.nd.hellotoy.fragment;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final FragRadio radio;

    DismissClickListener(FragRadio radio){
        this.radio = radio;
    }

    @Override
    public void onClick(View v) {
        radio.confirmDialog.dismiss();
    }
}
