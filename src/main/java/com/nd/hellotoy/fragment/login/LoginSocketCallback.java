/*
 * Connects the push message socket with the configuration string returned for FragLogin.
 */
package com.nd.hellotoy.fragment.login;

import com.nd.hellotoy.push.webSocket.PushMsgClientSocket;
import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.ResultAdapter;

class LoginSocketCallback extends ResultAdapter<String> {

    final FragLogin login;

    LoginSocketCallback(FragLogin login) {
        this.login = login;
    }

    @Override
    public void onSuccess(String config) {
        // When the config is null or empty, an empty socket URL is stored in UserSession instead
        // of connecting.
        if (!StringUtils.isEmpty(config)) {
            PushMsgClientSocket.getInstance().connect(config);
        } else {
            UserSession.setSocketUrl("");
        }
    }

    /**
     * Errors are ignored and the socket is left as it is.
     */
    @Override
    public void onErrorCode(int errorCode) {
        //Empty
    }
}
