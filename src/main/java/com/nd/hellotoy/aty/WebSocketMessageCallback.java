/*
 * Receives the push-socket URL for the main activity. A non-empty URL opens the push connection;
 * an empty one clears the stored socket URL.
 */
package com.nd.hellotoy.aty;

import com.nd.hellotoy.push.webSocket.PushMsgClientSocket;
import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.ResultAdapter;

class WebSocketMessageCallback extends ResultAdapter<String> {
    WebSocketMessageCallback(AtyMain activity) {
        this.activity = activity;
    }

    final AtyMain activity;

    @Override
    public void onSuccess(String url) {
        if (!StringUtils.isEmpty(url)) {
            PushMsgClientSocket.getInstance().connect(url);
        } else {
            UserSession.setSocketUrl("");
        }
    }

    /**
     * On an error code no connection is attempted and the stored URL stays as it was.
     */
    @Override
    public void onErrorCode(int errorCode) {

    }
}
