/*
 * Continues WeChat login after the user is fetched. It saves the user, points the HTTP SDK at the
 * app host, and requests the per-user setup URL, whose reply ChatLoginCallback handles. A null
 * user or an error shows the WeChat button again.
 */
package com.nd.hellotoy.aty.login;

import android.view.View;

import com.nd.hellotoy.group.join.GroupManager;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.ToyConfig;

import cn.nd.httpcloud.HttpCloudSdk;

class LoginUserCallback extends ResultAdapter<MsgEntity.User> {
    final AtyWelcome welcome;

    LoginUserCallback(AtyWelcome atyWelcome) {
        welcome = atyWelcome;
    }

    @Override
    public void onSuccess(MsgEntity.User data) {
        if (data != null) {
            UserSession.saveUser(data);
            HttpCloudSdk.setServerUrl(ToyConfig.appHost);
            // homerSetupUrl is a format string that is filled with the user's id.
            String configUrl = String.format(ToyConfig.homerSetupUrl, data.userId);
            GroupManager.getInstance();
            GroupManager.requestDirectUrl(configUrl, new ChatLoginCallback(this));
        }
        else
            welcome.wxLoginButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onErrorCode(int errorCode) {
        welcome.wxLoginButton.setVisibility(View.VISIBLE);

    }
}
