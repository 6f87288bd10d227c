/*
 * Receives the token reply requested by connectWebSocket and uses it as the push-socket address,
 * connecting only when it is non-empty. Empty replies and error codes are ignored.
 */
package com.nd.hellotoy.aty.login;

import com.nd.hellotoy.push.webSocket.PushMsgClientSocket;
import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.toy.api.ResultAdapter;

class WebSocketCallback extends ResultAdapter<String> {
    WebSocketCallback(AtyWelcome atyWelcome) {
        welcome = atyWelcome;
    }

    final AtyWelcome welcome;

    @Override
    public void onSuccess(String webSocketAddress) {
        if (!StringUtils.isEmpty(webSocketAddress)) {
            PushMsgClientSocket.getInstance().connect(webSocketAddress);
        }
    }



    @Override
    public void onErrorCode(int errorCode) {

    }

}
