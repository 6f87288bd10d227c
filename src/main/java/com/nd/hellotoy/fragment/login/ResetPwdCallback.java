/*
 * Ends the password reset request for FragResetPwd: failure only hides loading, while success also
 * shows the reset_password_suc toast and goes back.
 */
package com.nd.hellotoy.fragment.login;

import cn.nd.httpcloud.async.abs.AsyncTaskCallback;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;

class ResetPwdCallback implements AsyncTaskCallback {

    final FragResetPwd resetPwd;

    ResetPwdCallback(FragResetPwd resetPwd) {
        this.resetPwd = resetPwd;
    }

    @Override
    public void onFailure(ErrorObject arg0) {
        // The error object is not read, so failure shows no message.
        resetPwd.hideLoading();
    }

    @Override
    public void onSuccess() {
        resetPwd.hideLoading();
        DimenUtils.showToast(resetPwd.getString2(R.string.reset_password_suc));
        resetPwd.goBack();
    }

}
