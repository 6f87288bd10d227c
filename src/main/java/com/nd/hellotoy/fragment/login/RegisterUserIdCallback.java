/*
 * Receives the user id returned for FragRegister and saves a user built from that id and the
 * nickname, then logs in with the nickname and password.
 */
package com.nd.hellotoy.fragment.login;

import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class RegisterUserIdCallback extends ResultAdapter<Long> {
    final FragRegister register;
    final String password;
    final String nickName;

    /**
     * The arguments come as nickName then password, the reverse of the field order, so swapping
     * them would log in with the wrong values.
     */
    RegisterUserIdCallback(FragRegister register, String nickName, String password) {
        this.register = register;
        this.nickName = nickName;
        this.password = password;
    }

    @Override
    public void onSuccess(Long result) {
        register.loadProfile();
        register.loadingDialog.dismissIfShowing();
        MsgEntity.User user = new MsgEntity.User();
        user.userId = result;
        user.nickName = nickName;

        UserSession.saveUser(user);
        register.login(nickName, password);
    }

    @Override
    public void onFailure(int errorCode) {
        register.loadingDialog.dismissIfShowing();
    }
}
