/*
 * Handles the user info fetched at login. It cancels the pending hideLoadingRunnable, saves the
 * info and picks the next screen, unless isLoggingIn is already set.
 */
package com.nd.hellotoy.fragment.login;

import android.text.TextUtils;
import android.util.Log;

import cn.nd.httpcloud.model.UserInfo;

import com.nd.base.ResourceUtils;
import com.nd.hellotoy.fragment.setting.FragBindPhone;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.ToyApi.UserApi;

class LoginUserInfoCallback implements UserApi.Callback {

    final FragLogin login;

    LoginUserInfoCallback(FragLogin login) {
        this.login = login;
    }

    @Override
    public void onSuccess(UserInfo user) {
        ResourceUtils.removeCallbacks(login.hideLoadingRunnable);
        UserSession.saveUserInfo(user);

        // LoginTimeoutTask sets isLoggingIn once it has opened the main activity, so an answer
        // that arrives after that stops here.
        if (!login.isLoggingIn) {
            // A null info or an empty phone number goes to FragBindPhone and pops this fragment.
            if (user != null && !TextUtils.isEmpty(user.phone)) {
                login.openMainActivity();
            } else {
                login.startFragment(FragBindPhone.class, FragBindPhone.buildArguments(true));
                login.goBack();
            }
        }
    }

    @Override
    public void onFailure(String errorKey, int httpCode) {
        Log.i(login.className, "get user info fail");
        ResourceUtils.removeCallbacks(login.hideLoadingRunnable);
        if (!login.isLoggingIn) {
            login.openMainActivity();
        }
    }
}
