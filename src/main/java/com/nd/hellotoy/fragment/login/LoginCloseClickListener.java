/*
 * Click listener that dismisses the TextBodyView dialog it is given together with a FragLogin.
 */
package com.nd.hellotoy.fragment.login;

import android.view.View;

import com.nd.hellotoy.view.content.TextBodyView;

class LoginCloseClickListener implements View.OnClickListener {

    final FragLogin login;
    final TextBodyView dialog;

    LoginCloseClickListener(FragLogin login, TextBodyView dialog) {
        this.login = login;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog is closed, and no fragment state changes here.
        dialog.dismiss();
    }
}
