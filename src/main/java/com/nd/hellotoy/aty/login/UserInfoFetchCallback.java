/*
 * Answers the user-info request started by fetchUserInfo, racing SplashTimeoutRunnable. Both
 * replies first remove the pending runnable. They act only while skipToMain is still false,
 * meaning the runnable has not already opened the main screen.
 */
package com.nd.hellotoy.aty.login;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.nd.base.ResourceUtils;
import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.fragment.setting.FragBindPhone;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.ToyApi;

import cn.nd.httpcloud.model.UserInfo;

class UserInfoFetchCallback implements ToyApi.UserApi.Callback {
    final AtyWelcome welcome;

    UserInfoFetchCallback(AtyWelcome atyWelcome) {
        welcome = atyWelcome;
    }

    @Override
    public void onSuccess(UserInfo result) {
        ResourceUtils.removeCallbacks(welcome.delayedMainRunnable);

        // The info is saved even when the fallback has already navigated.
        UserSession.saveUserInfo(result);

        // 检查绑定
        if (!welcome.skipToMain) {
            // A bound phone goes to the main screen; without one the user is sent to bind a phone.
            if (result != null && !TextUtils.isEmpty(result.phone)) {
                welcome.startActivity(new Intent(welcome.activity, AtyMain.class));
            } else {
                welcome.startFragment(FragBindPhone.class, FragBindPhone.buildArguments(true));
            }

            // The welcome screen closes after either branch.
            welcome.finish();
        }
    }

    @Override
    public void onFailure(String error, int errorCode) {
        Log.i(welcome.className, "get user info fail");
        ResourceUtils.removeCallbacks(welcome.delayedMainRunnable);
        // A failure still opens the main screen, whereas a success without a phone leads to phone
        // binding.
        if (!welcome.skipToMain) {
            welcome.startActivity(new Intent(welcome.activity, AtyMain.class));
            welcome.finish();
        }
    }
}
