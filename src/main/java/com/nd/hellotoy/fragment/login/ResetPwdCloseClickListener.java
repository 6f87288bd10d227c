/*
 * Click listener that dismisses the TextBodyView dialog it is given together with a FragResetPwd.
 */
package com.nd.hellotoy.fragment.login;

import android.view.View;

import com.nd.hellotoy.view.content.TextBodyView;

class ResetPwdCloseClickListener implements View.OnClickListener {

    final FragResetPwd resetPwd;
    final TextBodyView dialog;

    ResetPwdCloseClickListener(FragResetPwd resetPwd, TextBodyView dialog) {
        this.resetPwd = resetPwd;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog is closed, and no fragment state changes here.
        dialog.dismiss();
    }
}
