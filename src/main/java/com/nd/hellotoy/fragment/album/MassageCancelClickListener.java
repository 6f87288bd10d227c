/*
 * Dismisses its TextBodyView dialog when clicked, sends nothing to the server and leaves the
 * owner's list untouched.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;

import com.nd.hellotoy.view.content.TextBodyView;

class MassageCancelClickListener implements View.OnClickListener {

    final TextBodyView dialog;
    final FragMassageList owner;

    MassageCancelClickListener(FragMassageList outer, TextBodyView dia){
        owner = outer;
        dialog = dia;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
