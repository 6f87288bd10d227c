/*
 * Handles clicks on the single-item dialog's text: with a listener set it reports id 0 and closes
 * the dialog; otherwise the click does nothing.
 */
package com.nd.widget;

import android.view.View;

class SingleItemClickListener implements android.view.View.OnClickListener {
    final SingleItemDialog dialog;

    SingleItemClickListener(SingleItemDialog singleitemdialog) {
        dialog = singleitemdialog;
    }

    public void onClick(View v) {
        if(dialog.listener!=null){
            dialog.listener.onItemSelected(0);
            dialog.dismiss();
        }
    }
}
