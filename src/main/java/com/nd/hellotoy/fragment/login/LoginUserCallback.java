/*
 * Stores the logged-in user and the password settings, switches HttpCloudSdk to the app host,
 * requests the user's setup URL and posts a LoginHolder event. LoginTokenCallback then restores
 * the base URL.
 */
package com.nd.hellotoy.fragment.login;

import cn.nd.httpcloud.HttpCloudSdk;

import com.nd.hellotoy.group.join.GroupManager;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.ToyConfig;

import de.greenrobot.event.EventBus;

class LoginUserCallback extends ResultAdapter<MsgEntity.User> {

    final FragLogin login;

    LoginUserCallback(FragLogin login) {
        this.login = login;
    }

    @Override
    public void onSuccess(MsgEntity.User user) {
        // A null user ends the flow here: loading is hidden and nothing is saved.
        if (user != null) {
            UserSession.saveUser(user);
            UserSession.savePasswordChecked(login.showPasswordBox.isChecked());
            UserSession.savePassword(login.passwordInput.getTextString());
        } else {
            login.hideLoading();
            return;
        }

        // This host switch must come before the request below, and LoginTokenCallback switches
        // back once that request answers.
        HttpCloudSdk.setServerUrl(ToyConfig.appHost);
        // user is known to be non-null here.
        String url = String.format(ToyConfig.homerSetupUrl, user.userId);

        GroupManager.getInstance().requestDirectUrl(url, new LoginTokenCallback(this));
        EventBus.getDefault().post(new FragLogin.LoginHolder());
    }

    @Override
    public void onErrorCode(int errorCode) {
        login.hideLoading();
    }
}
