/*
 * Connects the push message socket with the configuration string fetched for FragRegister; an
 * empty config and any error are ignored.
 */
package com.nd.hellotoy.fragment.login;

import com.nd.hellotoy.push.webSocket.PushMsgClientSocket;
import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.toy.api.ResultAdapter;

class RegisterSocketCallback extends ResultAdapter<String> {

    final FragRegister register;

    RegisterSocketCallback(FragRegister register) {
        this.register = register;
    }

    @Override
    public void onSuccess(String config) {
        // Unlike LoginSocketCallback, nothing is stored in UserSession when the config is empty.
        if (!StringUtils.isEmpty(config)) {
            PushMsgClientSocket.getInstance().connect(config);
        }
    }

    @Override
    public void onErrorCode(int errorCode) {
        //Empty
    }
}
