/*
 * Takes the fetched user for FragRegister and saves it when present, then hides loading and opens
 * the main activity.
 */
package com.nd.hellotoy.fragment.login;

import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class RegisterUserCallback extends ResultAdapter<MsgEntity.User> {

    final FragRegister register;

    RegisterUserCallback(FragRegister register) {
        this.register = register;
    }

    @Override
    public void onSuccess(MsgEntity.User user) {
        if (user != null) {
            UserSession.saveUser(user);
        }
        // These steps run even for a null user; only an error leaves the current screen in place.
        register.hideLoading();
        register.openMainActivity();
    }

    @Override
    public void onErrorCode(int errorCode) {
        register.hideLoading();
    }
}
