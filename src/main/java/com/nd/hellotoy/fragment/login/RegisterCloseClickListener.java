package com.nd.hellotoy.fragment.login;

import android.view.View;

import com.nd.hellotoy.view.content.TextBodyView;

/**
 * Click listener that dismisses the TextBodyView dialog it is given together with a FragRegister.
 */
class RegisterCloseClickListener implements View.OnClickListener {

    final FragRegister register;
    final TextBodyView dialog;

    RegisterCloseClickListener(FragRegister register, TextBodyView dialog) {
        this.register = register;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog is closed, and no fragment state changes here.
        dialog.dismiss();
    }
}
