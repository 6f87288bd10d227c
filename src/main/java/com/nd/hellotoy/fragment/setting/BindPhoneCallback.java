/*
 * Completes a phone-binding request for FragBindPhone. On success it records the phone in the
 * stored account and leaves the screen; on failure it only clears loading.
 */
package com.nd.hellotoy.fragment.setting;

import android.content.Intent;

import cn.nd.httpcloud.async.abs.AsyncTaskCallback;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.model.UserInfo;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.utils.binding.UserSession;

class BindPhoneCallback implements AsyncTaskCallback {
    final FragBindPhone fragment;
    final String phone;

    BindPhoneCallback(FragBindPhone fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onSuccess() {
        fragment.hideLoading();
        DimenUtils.showToast(R.string.bind_phone_ok);
        // The main activity is started only when the screen was opened with autoShowIgnore set.
        if (fragment.autoShowIgnore) {
            fragment.activity.startActivity(new Intent(fragment.activity, AtyMain.class));
        }
        UserInfo account = UserSession.getUserInfo();
        // If no account is stored, a new UserInfo is created so that the bound phone is still
        // saved.
        if (account == null) {
            account = new UserInfo();
        }
        account.phone = phone;
        UserSession.saveUserInfo(account);
        fragment.setResult(125);
        fragment.goBack();
    }

    @Override
    public void onFailure(ErrorObject errorObject) {
        fragment.hideLoading();
        // Only error code 5014 shows a toast. Any other failure just closes the loading view.
        if (errorObject.errorCode == 5014) {
            DimenUtils.showToast(R.string.phone_already_bind);
        }
    }
}
