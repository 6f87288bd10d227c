/*
 * Receives the result of the updateUserInfo call started by LoginTask and broadcasts it as a
 * LoginResult on the default EventBus: the token on success, or failure with a null user for any
 * error code.
 */
package com.nd.hellotoy.aty.login;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import de.greenrobot.event.EventBus;

class UserTokenCallback extends ResultAdapter<MsgEntity.UserToken> {
    final LoginTask task;

    UserTokenCallback(LoginTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(MsgEntity.UserToken token) {
        EventBus.getDefault().post(new LoginTask.LoginResult(true, token));
    }

    @Override
    public void onErrorCode(int i) {
        EventBus.getDefault().post(new LoginTask.LoginResult(false, null));
    }
}
