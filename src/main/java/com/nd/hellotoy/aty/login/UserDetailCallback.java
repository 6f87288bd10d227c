/*
 * Handles the stored user's details during auto login. A non-null user is saved and album
 * categories load next. A null user or an error shows the WeChat button again, and a null user
 * also shows a toast.
 */
package com.nd.hellotoy.aty.login;

import android.view.View;

import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class UserDetailCallback extends ResultAdapter<MsgEntity.User> {
    final AtyWelcome welcome;

    UserDetailCallback(AtyWelcome atyWelcome) {
        welcome = atyWelcome;
    }

    @Override
    public void onSuccess(MsgEntity.User user) {
        if (user != null) {
            UserSession.saveUser(user);
            welcome.loadGroupDetail();
        } else {
            ToastUtil.showMessage("user is null");
            welcome.wxLoginButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorCode(int errorCode) {
        welcome.wxLoginButton.setVisibility(View.VISIBLE);
    }
}
